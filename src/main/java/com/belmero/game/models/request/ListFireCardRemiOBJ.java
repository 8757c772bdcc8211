/*
 * Serializable request to play a list of cards with a type code and a card_end value, which the
 * constructor takes in that order.
 */
package com.belmero.game.models.request;

import com.belmero.game.models.CardOBJ;

import java.io.Serializable;
import java.util.List;

public class ListFireCardRemiOBJ implements Serializable {
    public int type;
    public List<CardOBJ> cards;
    public int card_end;

    public ListFireCardRemiOBJ(List<CardOBJ> card, int type, int card_end) {
        this.cards = card;
        this.type = type;
        this.card_end = card_end;
    }

    /**
     * Uses the ListFireCardOBJ prefix as well and adds card_end last, so only the extra field
     * tells these log lines apart.
     */
    @Override
    public String toString() {
        return "ListFireCardOBJ{" +
                "type=" + type +
                ", cards=" + cards +
                ", card_end=" + card_end +
                '}';
    }
}
