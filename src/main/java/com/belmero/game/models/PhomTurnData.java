/*
 * Describes one turn by a type code plus either a user with a suite and cards, or a list of
 * suites.
 */
package com.belmero.game.models;

import java.util.List;

public class PhomTurnData{
    public int type;
    public int userId;
    public PhomSuiteData suite;
    public CardOBJ card;
    public List<CardOBJ> cards;
    public List<List<CardOBJ>> suites;

    /**
     * Leaves card and suites null.
     */
    public PhomTurnData(int type, int userId, PhomSuiteData suite, List<CardOBJ> cards) {
        this.type = type;
        this.userId = userId;
        this.cards = cards;
        this.suite = suite;
    }


    /**
     * Suite-only form: userId stays 0, and suite, card and cards stay null.
     */
    public PhomTurnData(int type, List<List<CardOBJ>> suites){
        this.suites = suites;
        this.type = type;
    }

}
