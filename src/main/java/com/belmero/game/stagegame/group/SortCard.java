/*
 * Arranges a hand of CardOBJ values and writes a pair code and a float suite group id onto each
 * card. sortCard resets every card, marks cards that have any partner, then runs sortFace
 * (same-face chains of adjacent card values) and sortNumber (equal values across faces) in an
 * order set by the type argument, re-sorting between steps. Leftover cards are then ranked against
 * each other and against grouped cards. Both passes store list positions in index and write
 * results back through them, so the list must not be reordered while a pass runs.
 */
package com.belmero.game.stagegame.group;

import com.belmero.game.models.CardOBJ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SortCard {
    /**
     * Shared by all calls; each sortCard call overwrites it with its type.
     */
    public static int sortType;

    public enum SortingType {
        CARD(0),
        FACE(1);

        int value;

        SortingType(int value) {
            this.value = value;
        }
    }

    /**
     * A card gets pair 2 when another card has the same card value and a different face, or the
     * same face and card values at most 2 apart. A card never matches itself, as both clauses then
     * fail.
     */
    public static void callPair(List<CardOBJ> listSrc) {

        for (CardOBJ card : listSrc) {
            for (CardOBJ card2 : listSrc) {
                if (card.card == card2.card && card.face != card2.face
                        ||
                        card.card != card2.card && card.face == card2.face && Math.abs(card.card - card2.card) <= 2
                        )
                    card.pair = 2;
            }
        }

    }

    /**
     * Membership test by CardOBJ.equals.
     */
    static boolean conditions(List<CardOBJ> list, CardOBJ objt) {
        for (CardOBJ item : list) {
            if (item.equals(objt)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Links cards whose pair equals pairSort when they share a face and differ by one card value:
     * a card joins each saved group holding its partner, and starts a one-card group when none
     * holds either. Same-face cards 4,5,6 at positions 0-2 end as one group of three.
     */
    public static void sortFace(List<CardOBJ> listSrc, int pairSort, int indexSuite) {
        int suite = indexSuite;
        List<List<CardOBJ>> listSave = new ArrayList<>();
        for (int x = 0; x < listSrc.size(); x++) {
            CardOBJ sourceCard = listSrc.get(x);
            if (sourceCard.pair == pairSort) {
                for (int y = 0; y < listSrc.size(); y++) {
                    CardOBJ compareCard = listSrc.get(y);
                    if (compareCard.pair == pairSort) {
                        if (sourceCard.card != compareCard.card && sourceCard.face == compareCard.face && Math.abs(sourceCard.card - compareCard.card) <= 1) {
                            List<CardOBJ> listSub = new ArrayList<>();
                            listSub.add(sourceCard);
                            if (!listSave.isEmpty()) {
                                {
                                    boolean notContain = true;
                                    for (List<CardOBJ> loopList : listSave) {
                                        if (conditions(loopList, sourceCard) || conditions(loopList, compareCard)) {
                                            notContain = false;
                                            if (!conditions(loopList, sourceCard) && conditions(loopList, compareCard)) {
                                                sourceCard.index = x;
                                                loopList.add(sourceCard);
                                            } else if (conditions(loopList, sourceCard) && conditions(loopList, compareCard)) {
                                            } else if (conditions(loopList, sourceCard) && !conditions(loopList, compareCard)) {
                                                compareCard.index = y;
                                                loopList.add(compareCard);
                                            }
                                        }
                                    }
                                    if (notContain) {
                                        sourceCard.index = x;
                                        listSave.add(listSub);
                                    }
                                }
                            } else {
                                sourceCard.index = x;
                                listSave.add(listSub);
                            }
                        }
                    }
                }
            }
        }
        for (int i = 0; i < listSave.size(); i++) {
            List<CardOBJ> listC = listSave.get(i);
            // Groups of three or more get pair 1 and suite indexSuite plus their position in
            // listSave; longer groups split by insertion order, e.g. base 22, second group of
            // seven cards: three at 23.0, four at 23.3.
            if (listC.size() >= 3) {
                if (listC.size() >= 9) {
                    for (int j = 0; j < listC.size(); j++) {
                        listSrc.get(listC.get(j).index).pair = 1;
                        listSrc.get(listC.get(j).index).suite = suite+i+(j>=6?0.6f:(j>=3?0.3f:0));
                    }
                } else if (listC.size() >= 6) {
                    for (int j = 0; j < listC.size(); j++) {
                        listSrc.get(listC.get(j).index).pair = 1;
                        listSrc.get(listC.get(j).index).suite = suite+i+(j>=3?0.3f:0);
                    }
                } else {
                    for (int j = 0; j < listC.size(); j++) {
                        listSrc.get(listC.get(j).index).pair = 1;
                        listSrc.get(listC.get(j).index).suite = suite+i;
                    }
                }
            }
        }
    }

    /**
     * Same scheme as sortFace for equal card values with different faces, but merging happens only
     * when a saved group equals the one-card list [source]; otherwise a new one-card group starts.
     * For three such cards at positions 0-2 this leaves groups of three, two and two.
     */
    public static void sortNumber(List<CardOBJ> listSrc, int pairSort, int indexSuite) {
        int suite = indexSuite;
        List<List<CardOBJ>> listSave = new ArrayList<>();
        for (int x = 0; x < listSrc.size(); x++) {
            CardOBJ sourceCard = listSrc.get(x);
            if (sourceCard.pair == pairSort) {
                for (int y = 0; y < listSrc.size(); y++) {
                    CardOBJ compareCard = listSrc.get(y);
                    if (compareCard.pair == pairSort) {
                        if (sourceCard.card == compareCard.card && sourceCard.face != compareCard.face) {
                            List<CardOBJ> listSub = new ArrayList<>();
                            listSub.add(sourceCard);
                            if (listSave.contains(listSub)) {
                                {
                                    boolean notContain = true;
                                    for (List<CardOBJ> loopList : listSave) {
                                        if (conditions(loopList, sourceCard) || conditions(loopList, compareCard)) {
                                            notContain = false;
                                            if (!conditions(loopList, sourceCard) && conditions(loopList, compareCard)) {
                                                sourceCard.index = x;
                                                loopList.add(sourceCard);
                                            } else if (conditions(loopList, sourceCard) && conditions(loopList, compareCard)) {
                                            } else if (conditions(loopList, sourceCard) && !conditions(loopList, compareCard)) {
                                                compareCard.index = y;
                                                loopList.add(compareCard);
                                            }
                                        }
                                    }
                                    if (notContain) {
                                        sourceCard.index = x;
                                        listSave.add(listSub);
                                    }
                                }
                            } else {
                                sourceCard.index = x;
                                listSave.add(listSub);
                            }
                        }
                    }
                }
            }
        }
        for (int i = 0; i < listSave.size(); i++) {
            List<CardOBJ> listC = listSave.get(i);
            if (listC.size() >= 3) {
                for (int j = 0; j < listC.size(); j++) {
                    listSrc.get(listC.get(j).index).pair = 1;
                    listSrc.get(listC.get(j).index).suite = suite+i;
                }

            }
        }
    }

    /**
     * Only the list is new; the reset writes pair 4, suite 0 and index 0 onto the callers' cards
     * before callPair raises partnered cards to 2.
     */
    public static List<CardOBJ> sortCard(int type, List<CardOBJ> listSrc) {
        sortType = type;
        List<CardOBJ> listSort = new LinkedList<>();
        for (CardOBJ card : listSrc) {
            card.pair = 4;
            card.suite = (float) 0;
            card.index = 0;
            listSort.add(card);
        }
        callPair(listSort);
        Collections.sort(listSort);

        // FACE runs the face pass with base 22 before the number pass with base 11; any other type
        // swaps them. Both read only pair 2, so cards the first pass sets to 1 are beyond the
        // second.
        if (sortType == SortingType.FACE.value) {
            sortFace(listSort, 2, 22);
            Collections.sort(listSort);
            sortNumber(listSort, 2, 11);
            Collections.sort(listSort);
        } else {
            sortNumber(listSort, 2, 22);
            Collections.sort(listSort);
            sortFace(listSort, 2, 11);
            Collections.sort(listSort);
        }
        // Final codes: 1 grouped, 2 loose with a loose partner, 3 loose but fitting a grouped
        // card, 4 loose alone.
        for (CardOBJ card : listSort) {
            if (card.pair != 1) card.pair = 4;
        }
        // Only cards still at 4 seek partners, though they may match cards already at 2; both
        // sides of a match become 2.
        for (CardOBJ card : listSort) {
            if (card.pair == 4)
                for (CardOBJ card2 : listSort) {
                    if (card2.pair == 4 || card2.pair == 2) {
                        if ((card.card == card2.card && card.face != card2.face
                                ||
                                card.card != card2.card && card.face == card2.face && Math.abs(card.card - card2.card) <= 2)
                                ) {
                            card.pair = 2;
                            card2.pair = 2;
                        }
                    }
                }
        }
        Collections.sort(listSort);
        // A remaining 4 becomes 3 when it matches a grouped card by the callPair rule.
        for (CardOBJ card : listSort) {
            if (card.pair == 4) {
                for (CardOBJ loopNoSort : listSort) {
                    if (loopNoSort.pair == 1)
                        if (
                                card.card == loopNoSort.card && card.face != loopNoSort.face
                                        ||
                                        card.card != loopNoSort.card && card.face == loopNoSort.face && Math.abs(card.card - loopNoSort.card) <= 2)
                            card.pair = 3;
                }
            }
        }
        Collections.sort(listSort);
        return listSort;
    }

}
