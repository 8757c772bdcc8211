/*
 * Serializable request of an id and a quantity; careful defaults to 1.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class CashoutRequestOBJ implements Serializable {
    public int id;
    public int quantity;
    public int careful = 1;

}
