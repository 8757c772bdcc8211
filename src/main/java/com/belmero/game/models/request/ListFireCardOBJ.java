/*
 * Serializable request to play a list of cards with a type code; the constructor takes the list
 * before the type and keeps the reference as given.
 */
package com.belmero.game.models.request;

import com.belmero.game.models.CardOBJ;

import java.io.Serializable;
import java.util.List;

public class ListFireCardOBJ implements Serializable {
    public int type;
    public List<CardOBJ> cards;

    public ListFireCardOBJ(List<CardOBJ> card, int type) {
        this.cards = card;
        this.type = type;
    }

    /**
     * Output looks like ListFireCardOBJ{type=1, cards=[...]}, with the list printed by its own
     * toString.
     */
    @Override
    public String toString() {
        return "ListFireCardOBJ{" +
                "type=" + type +
                ", cards=" + cards +
                '}';
    }
}
