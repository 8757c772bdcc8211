/*
 * Serializable holder for a single public zone id, zone_id.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class ZoneIdRequestOBJ implements Serializable {
    public int zone_id;
}
