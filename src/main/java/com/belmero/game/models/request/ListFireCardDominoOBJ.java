/*
 * Serializable request to play one domino card with a type code and a location; the constructor
 * takes the card first, then type, then location.
 */
package com.belmero.game.models.request;

import com.belmero.game.stagegame.domino.DCardOBJ;

import java.io.Serializable;

public class ListFireCardDominoOBJ implements Serializable {
    public int type;
    /**
     * Holds a single card, not a list.
     */
    public DCardOBJ cards;
    public int location;

    public ListFireCardDominoOBJ(DCardOBJ card, int type, int location) {
        this.cards = card;
        this.type = type;
        this.location = location;
    }

    /**
     * Starts with the label ListFireCardOBJ, the same prefix the other card requests use, and
     * appends the card through string concatenation.
     */
    @Override
    public String toString() {
        return "ListFireCardOBJ{" +
                "type=" + type +
                ", cards=" + cards +
                ", location=" + location +
                '}';
    }
}
