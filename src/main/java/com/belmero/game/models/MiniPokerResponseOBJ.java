/*
 * Holds one mini poker spin result: the spin id, the bet and win amounts, the chip balance,
 * jackpot data, free spin and bonus game counts, the dealt cards and a list of history rows. Card
 * pairs a card value with a face value, and History holds one logged row with user, amount and
 * time fields.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.List;

public class MiniPokerResponseOBJ implements Serializable {

    public boolean isWinJackpot;
    public int bonusGame;
    public List<History> history;
    public int freeSpins;
    public int spinID;
    public int winChips;
    public List<Card> cards;
    public int type;
    public int betChips;
    public int chips;
    public int jackpot;
    
    public class Card {
        public int card;
        public int face;
    }

    public class History {
        public int userBet;
        public int win;
        public int id;
        public String displayName;
        public int code;
        public String time;
        public String desc;
        public int bet;
        public int add;
        public int sub;
        public int total;
    }
}
