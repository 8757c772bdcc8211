/*
 * Serializable pair of an int type and a boolean status.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class GetNotifiRedIcon implements Serializable{
    public int type;
    public boolean status;
}
