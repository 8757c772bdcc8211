/*
 * Serializable reward summary: a date, total gold, bet, a status flag and a list of RewardOBJ
 * entries.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.ArrayList;

public class GetZoneRewardOBJ implements Serializable {
    public String date;
    public long totalGold;
    public ArrayList<RewardOBJ> rewards;
    public long bet;
    public boolean status;

    /**
     * Inner (non-static) class; each entry carries value, texts, dates, zone, bet, a day count and
     * status.
     */
    public class RewardOBJ {
        public int id;
        public long rewardVal;
        public String rewardDesc;
        public int rewardType;
        public int rewardAmount;
        public int countToDay;
        public String startDate;
        public String endDate;
        public int zoneId;
        public long bet;
        public String rewardName;
        public int rewardStatus;
    }
}
