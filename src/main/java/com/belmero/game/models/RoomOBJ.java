/*
 * Describes a room snapshot: the users in it, a play interval, the room's settings and live state
 * in RoomInfo, and the bet lists per currency in ListBet. RoomInfo links to user, domino and
 * casino types from other packages, so this one model carries data for several game kinds.
 */
package com.belmero.game.models;

import com.belmero.game.models.notify.CasinoTurn;
import com.belmero.game.stagegame.domino.DCardOBJ;

import java.util.ArrayList;
import java.util.List;

public class RoomOBJ {
    public List<UserOBJ.UserData> users;
    public int intervalPlay;
    public RoomInfo room;
    public ListBet listBet;

    /**
     * bet and roomGoldLock are long while most counters are int; the values of the state and type
     * codes are not defined here.
     */
    public class RoomInfo {
        public List<Slot> slots;
        public long bet;
        public int state;
        public long roomGoldLock;
        public int chipType;
        public int id;
        public UserOBJ.UserData currSubmitTurnUser;
        public int curr_num_of_player;
        public int max_player;
        public boolean locked;
        public String type;
        public boolean started;
        public int funds;
        public int maxUsers;
        public String name;
        public ArrayList<DCardOBJ> dominoCardPlayed;
        public int numberCardInHold;
        public int timeCountDown;
        public boolean quickplay;
        public CasinoTurn.CasinoLuckySlot luckySlot;
        public boolean lucky;

    }

    /**
     * One betting slot with its bet and pot amounts.
     */
    public class Slot {
        public int bet;
        public int pot;
    }

    public class ListBet {
        public ArrayList<Integer> koin;
        public ArrayList<Integer> gold;
    }
}
