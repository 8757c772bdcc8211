/*
 * Plain record of a raise: bet limits, the call and total chips, the user's properties, and the
 * list of pots.
 */
package com.belmero.game.models.notify;

import com.belmero.game.models.LoginResponseOBJ;

import java.util.List;

public class RaiseLiengOBJ {
    public int specialty;
    public int bet;
    public int maxBet;
    public int call_chips;
    public int total_chips;
    public LoginResponseOBJ.Properties properties;
    public int userId;
    public List<LiengPot> pots;

    /**
     * A non-static inner class, so each LiengPot needs an enclosing RaiseLiengOBJ; unlike
     * PotsData, it keeps the total as an int.
     */
    public class LiengPot {
        public int order;
        public int totalKoins;
        public int takenUserId;
    }
}
