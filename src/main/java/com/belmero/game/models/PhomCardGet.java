/*
 * Holds one card together with a user id and a type code.
 */
package com.belmero.game.models;

public class PhomCardGet {
    public int type;
    public CardOBJ card;
    public int userId;
}
