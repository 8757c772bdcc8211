/*
 * Serializable holder for a casino turn notification: pot totals, the acting user and room, a
 * player list, a lucky-slot bonus and past results. It has no logic of its own.
 */
package com.belmero.game.models.notify;

import com.belmero.game.models.RoomOBJ;
import com.belmero.game.models.UserOBJ;

import java.io.Serializable;
import java.util.List;

public class CasinoTurn implements Serializable {
    public int type;
    public int pot;
    public int mainPot;
    public int smallPot;
    public List<RoomOBJ.Slot> pots;
    public UserOBJ.UserData user;
    public RoomOBJ.RoomInfo room;
    public int chip;
    public List<UserOBJ.UserData> users;
    public boolean lucky;
    public CasinoLuckySlot luckySlot;
    public List<CasinoVi> history;

    public int bet;
    public CasinoVi vi;
    public int userId;

    /**
     * Both nested types are non-static inner classes, so creating either one needs an enclosing
     * CasinoTurn instance.
     */
    public class CasinoLuckySlot implements Serializable {
        public int rate;
        public int pot;
    }

    public class CasinoVi implements Serializable {
        public int mainPot;
        public int smallPot;
        public List<Integer> face;
        public List<Integer> faces;
        public int point;
    }
}
