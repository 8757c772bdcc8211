/*
 * Playing-card value with a rank (card), a face and grouping fields, giving several derived
 * numbers for ranking and sorting. Rank 1 is treated as high, mapping to 14 in getCard and
 * getCardValue, while getValue also lifts 2 to 15. compareTo orders cards by pair group first,
 * then by a per-card index chosen by the static SortCard.sortType, so the order a sort produces
 * depends on that shared value at call time.
 */
package com.belmero.game.models;

import com.belmero.game.stagegame.group.SortCard;

import java.io.Serializable;

public class CardOBJ implements Serializable, Comparable<CardOBJ> {

    public int card;
    public int face;
    public int pair;
    public float suite;
    public int index;

    public int cardChi = 0;

    private int pair2;

    public CardOBJ() {
    }

    public CardOBJ(int card, int face) {
        this.card = card;
        this.face = face;
    }

    public int getCard() {
        if (card == 1) {
            return 14;
        }
        return card;
    }

    /**
     * Ranking where 2 is highest: 1 gives 14, 2 gives 15, every other rank is unchanged.
     */
    public int getValue() {

        if (card == 1) {
            return 14;
        } else if (card == 2) {
            return 15;
        }
        return card;
    }

    /**
     * Result starts with a space; rank 14 gets a joker label split on face 1 versus any other
     * face, other ranks get a face label only for faces 1 to 4.
     */
    public String nameCard() {
        String text = "";
        if (this.card == 1) {
            text += " At";
        } else if (this.card == 11) {
            text += " J";
        } else if (this.card == 12) {
            text += " Q";
        } else if (this.card == 13) {
            text += " K";
        } else if (this.card == 14) {
            text += " Joker";
        } else {
            text += " " + this.card;
        }
        if (this.card == 14) {
            if (this.face == 1) {
                text += " Den";
            } else {
                text += " Do";
            }

        } else {
            if (this.face == 1) {
                text += " Bich";
            }
            if (this.face == 2) {
                text += " Tep";
            }
            if (this.face == 3) {
                text += " Ro";
            }
            if (this.face == 4) {
                text += " Co";
            }

        }
        return text;
    }

    public String nameCardIndex() {
        String text = "";
        text += "-- " + nameCard() + "-- id : " + indexCardInArray() + " --";
        return text;
    }

    @Override
    public String toString() {
        return "CardOBJ{" +
                "card=" + card +
                ", face=" + face +
                ", pair=" + pair +
                ", suite=" + suite +
                ", index=" + index +
                ", cardChi=" + cardChi +
                '}';
    }

    public int getCardValue() {
        if (this.card == 1) return 14;
        return this.card;
    }

    /**
     * Rank 1 (getCard gives 14, and 14 % 13 = 1) and rank 14 both give value 0; index = value*4 +
     * face - 1, e.g. card 10 face 3 is 9*4 + 2 = 38, ranging 0 to 51 for faces 1 to 4.
     */
    public int indexCardInArray() {
        int value = ((this.getCard() > 13) ? (this.getCard() % 13) : this.card) - 1;
        return value * 4 + this.face - 1;
    }

    /**
     * Same as indexCardInArray plus one, so 1 to 52 for faces 1 to 4.
     */
    public int indexNumber() {
        int value = ((this.getCard() > 13) ? (this.getCard() % 13) : this.card) - 1;
        return value * 4 + this.face;
    }

    /**
     * Groups by face first: card 10 face 3 gives 3*13 + 9 = 48.
     */
    public int indexFace() {
        int value = ((this.getCard() > 13) ? (this.getCard() % 13) : this.card) - 1;
        return this.face * 13 + value;
    }

    /**
     * Not symmetric: a 1 matches another card's 14, but a 14 does not match another card's 1.
     */
    public boolean equalNumber(CardOBJ card) {
        return (this.card == card.card || (this.card + 13) == card.card);
    }

    public boolean equalFace(CardOBJ card) {
        return (this.face == card.face);
    }

    public boolean equal(CardOBJ card) {
        return (this.equalNumber(card) && this.equalFace(card));
    }

    @Override
    public int compareTo(CardOBJ another) {
        // Key is pair*1000, minus suite*100 only when pair is 1, plus the index; e.g. pair 1,
        // suite 2, card 10 face 3 with sortType 0 gives 1000 - 200 + 39 = 839, against 39 for the
        // same card with pair 0.
        int v1 = pair * 1000 - (pair == 1 ? ((int) suite) * 100 : 0) + (SortCard.sortType == 0 ? indexNumber() : indexFace());
        int v2 = another.pair * 1000 - (another.pair == 1 ? ((int) another.suite) * 100 : 0) + (SortCard.sortType == 0 ? another.indexNumber() : another.indexFace());
        return v1 - v2;
    }

    public int getPair2() {
        return pair2;
    }

    public void setPair2(int pair2) {
        this.pair2 = pair2;
    }

    public int getPair() {
        return pair;
    }

    public void setPair(int pair) {
        this.pair = pair;
    }
}
