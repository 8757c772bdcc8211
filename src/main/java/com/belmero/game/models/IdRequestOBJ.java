/*
 * Serializable request wrapping one int id.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class IdRequestOBJ implements Serializable{
    public int id;
}
