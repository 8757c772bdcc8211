/*
 * Groups a list of cards with a user id, plus order and type codes.
 */
package com.belmero.game.models;

import java.util.List;

public class PhomSuiteData {

    public int order;
    public int userId;
    public List<CardOBJ> cards;
    public int type;

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show here;
     * order and type stay 0.
     */
    public PhomSuiteData(int userId, List<CardOBJ> cards) {
        this.userId = userId;
        this.cards = cards;
    }
}
