/*
 * Builds a turn record whose cards and suites are converted from CardOBJ to CardBaseOBJ, keeping
 * only each card's card and face values. The constructor runs both conversion methods. Each method
 * replaces its field with a fresh list and also returns it.
 */
package com.belmero.game.models;

import java.util.ArrayList;
import java.util.List;

public class PhomTurnDataExpand {
    public int type;
    public int userId;
    public PhomSuiteData suite;
    public CardOBJ card;
    public List<CardBaseOBJ> cards;
    public List<List<CardBaseOBJ>> suites;

    /**
     * Copies each inner list in order, so [[a, b], [c]] becomes two lists holding two and one
     * CardBaseOBJ. A null outer or inner list throws NullPointerException.
     */
    public List<List<CardBaseOBJ>> getSuitesBasic(List<List<CardOBJ>> suitesTmp){
        suites = new ArrayList<>();
        for (List<CardOBJ> suiteTmp : suitesTmp ){
            List<CardBaseOBJ> suitesBasicTmp = new ArrayList<>();
            for(CardOBJ cardObjTmp : suiteTmp){
                suitesBasicTmp.add(new CardBaseOBJ(cardObjTmp.card, cardObjTmp.face));
            }
            suites.add(suitesBasicTmp);
        }
        return suites;
    }

    /**
     * Works like getSuitesBasic on a flat list. An empty input gives an empty list, and a second
     * call discards the previous cards list.
     */
    public List<CardBaseOBJ> getCardsBasic(List<CardOBJ> cardsTmp){
        cards = new ArrayList<>();
        for(CardOBJ cardObjTmp: cardsTmp){
            cards.add(new CardBaseOBJ(cardObjTmp.card, cardObjTmp.face));
        }

        return cards;
    }
    /**
     * suite and card are not set here and stay null.
     */
    public PhomTurnDataExpand(int type, int userId, List<CardOBJ> cards, List<List<CardOBJ>> suitesTmp) {
        this.type = type;
        this.userId = userId;
        this.cards = getCardsBasic(cards);
        this.suites = getSuitesBasic(suitesTmp);
    }

}
