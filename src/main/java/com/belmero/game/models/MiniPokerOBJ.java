/*
 * Holds a mini poker request with a bet amount, a type code and a chip type code.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class MiniPokerOBJ implements Serializable {
    public int bet;
    public int type;
    public int chipType;
}
