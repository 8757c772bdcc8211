/*
 * Minimal pair of rank and face ints, with an empty constructor and one that sets both.
 */
package com.belmero.game.models;

public class CardBaseOBJ {
    public int card;
    public int face;

    public CardBaseOBJ() {
    }

    public CardBaseOBJ(int card, int face) {
        this.card = card;
        this.face = face;
    }
}
