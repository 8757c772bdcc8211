package com.belmero.game.models.notify;

/**
 * Plain record of whose turn it is, with turn flags and the maximum bet.
 */
public class SetTurn {
    public int userId;
    public boolean getCard, newTurn;
    public boolean keyTurn, passTurn;

    public long maxBet;

}
