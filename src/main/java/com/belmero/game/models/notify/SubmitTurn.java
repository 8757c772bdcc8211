/*
 * Serializable record of a submitted turn: the player, how many cards they have left, and a card
 * list.
 */
package com.belmero.game.models.notify;

import com.belmero.game.models.CardOBJ;

import java.io.Serializable;
import java.util.List;

public class SubmitTurn implements Serializable {
    public int userId;
    public int remainCardCount;
    public List<CardOBJ> cards;
}
