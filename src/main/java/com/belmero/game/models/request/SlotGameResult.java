/*
 * Holds a slot spin response: the spin id, chips and jackpot, a Result with bet, win, bonus and
 * free-spin values, the face grid and matched pay lines, plus a history list. All nested types are
 * non-static inner classes, so creating any of them needs an enclosing SlotGameResult.
 */
package com.belmero.game.models.request;

import java.util.List;

public class SlotGameResult {
    public long spinID;
    public int type;
    public int chips;
    public long jackpot;
    public Result result;
    public List<History> slotHistory;

    public class Result {
        public int betChips;
        public int winChips;
        public int bonusGame;
        public int freeSpins;
        public Slots slots;
        public List<PayLine> payLines;
        public boolean isWinJackpot;
        public int jackpotNum;
    }

    public class Slots {
        public List<List<Integer>> faces;
    }

    public class PayLine {
        public int line;
        /**
         * The matched values for this line are kept in a plain int array, unlike the List fields
         * used elsewhere.
         */
        public int[] matched;
    }

    public class History {
        public long id;
        public String time;
        public String desc;
        public String displayName;
        public int bet;
        public long win;
        public int total;
        public int code;
        public int add;
        public int sub;
        public int userBet;
    }
}
