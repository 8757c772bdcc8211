/*
 * Serializable record of a domino turn: the player, how many cards they still hold, two card lists
 * and a location.
 */
package com.belmero.game.models.notify;

import com.belmero.game.stagegame.domino.DCardOBJ;

import java.io.Serializable;
import java.util.List;

public class DSubmitTurn implements Serializable {
    public int userId;
    public int remainCardCount;
    public List<DCardOBJ> cards;
    public List<DCardOBJ> playedCards;
    public int location;
}
