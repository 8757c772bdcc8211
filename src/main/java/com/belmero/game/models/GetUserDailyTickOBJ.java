/*
 * Serializable reward record with id, value, description, type, status, amount, start and end date
 * strings, zone and bet ids.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class GetUserDailyTickOBJ implements Serializable {
    public int id;
    public long rewardVal;
    public String rewardDesc;
    public int rewardType;
    public int rewardStatus;
    public int rewardAmount;
    public String startDate;
    public String endDate;
    public int zoneId;
    public int betId;
}
