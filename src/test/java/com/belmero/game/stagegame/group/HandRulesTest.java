/*
 * Checks hand rules in CardUtils, SortCard and PhomCardSorter against fixed hands that the hand
 * helper builds from pairs of card number and face number.
 */
package com.belmero.game.stagegame.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmero.game.models.CardOBJ;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.card.CardUtils;
import com.belmero.game.stagegame.card.CardUtils.MBChiType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The hand rules under Capcasunsun's arranging and Remi's regrouping, on hands sorted as the table sorts them (ace first). */
public class HandRulesTest {

    /** Cards given as card, face pairs. */
    private static List<CardOBJ> hand(int... cardFace) {
        List<CardOBJ> cards = new ArrayList<CardOBJ>();
        // The loop reads two values per step, so the varargs count must be even.
        for (int i = 0; i < cardFace.length; i += 2) {
            cards.add(new CardOBJ(cardFace[i], cardFace[i + 1]));
        }
        return cards;
    }

    @Test
    public void fourKingsWithAnAceAreNotFourAces() {
        // Four kings with an ace as the fifth card are expected to give TU_QUY, and four cards of
        // value 1 with a five are expected to give TU_QUY_AT.
        assertEquals(MBChiType.TU_QUY, CardUtils.getKindChi(hand(1, 0, 13, 0, 13, 1, 13, 2, 13, 3)));
        assertEquals(MBChiType.TU_QUY_AT, CardUtils.getKindChi(hand(1, 0, 1, 1, 1, 2, 1, 3, 5, 0)));
    }

    @Test
    public void acesRankHighestInPairsAndAsAKicker() {
        // Aces and fives with a nine must outscore kings and queens with a nine, so value 1 ranks
        // above 13 here.
        assertTrue(CardUtils.valueTwoPairs(hand(1, 0, 1, 1, 5, 0, 5, 1, 9, 2))
                > CardUtils.valueTwoPairs(hand(9, 2, 12, 0, 12, 1, 13, 0, 13, 1)));
        // Both hands hold the same pair of fours, seven and nine; the fifth card alone differs, an
        // ace against a king.
        assertTrue(CardUtils.valueOnePair(hand(1, 0, 4, 0, 4, 1, 7, 2, 9, 3))
                > CardUtils.valueOnePair(hand(4, 0, 4, 1, 7, 2, 9, 3, 13, 0)));
    }

    @Test
    public void threeInARowOfOneFaceMakeAMeld() {
        List<CardOBJ> sorted = SortCard.sortCard(SortCard.SortingType.FACE.value, hand(5, 0, 6, 0, 7, 0, 9, 1, 13, 2));
        for (CardOBJ card : sorted) {
            // The three face-0 cards 5, 6 and 7 are expected to carry pair 1, and the nine and
            // king pair 4; nameCard labels any failing card.
            assertEquals(card.nameCard(), card.face == 0 ? 1 : 4, card.pair);
        }
    }

    @Test
    public void theGroupingWithMoreMeldedCardsIsSuggested() {
        // a run of spades 5-6-7 melds three cards; the fives and the sevens as sets meld six
        List<Card> cards = new ArrayList<Card>();
        for (CardOBJ cardOBJ : hand(5, 0, 6, 0, 7, 0, 5, 1, 5, 2, 7, 1, 7, 2)) {
            // suggestSuites takes Card wrappers, so each CardOBJ is set into a new Card.
            Card card = new Card();
            card.cardOBJ = cardOBJ;
            cards.add(card);
        }
        assertEquals(6, PhomCardSorter.suggestSuites(cards, false).size());
    }
}
