/*
 * Plain record of a user id, a DCardOBJ card, a list of hold flags, a hold size, pass-turn and
 * get-card flags and a type.
 */
package com.belmero.game.models;

import com.belmero.game.stagegame.domino.DCardOBJ;

import java.util.ArrayList;

public class KaturCardGet {

    public int userId;
    public DCardOBJ card;
    public ArrayList<Integer> holdFlag;
    public boolean passTurn;
    public int type;

    public int holdSize;
    public boolean getCard;
}
