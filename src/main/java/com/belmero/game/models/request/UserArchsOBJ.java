/*
 * Serializable record of a user's win, loss and draw counts, level and zone.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class UserArchsOBJ implements Serializable {

    public int win;
    public int loss;
    public int draw;
    public int level;
    public String zoneDesc;
    public int zoneId;
}
