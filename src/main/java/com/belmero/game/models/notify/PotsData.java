/*
 * Serializable record of one pot: its order, total koins and the id of the user who took it.
 */
package com.belmero.game.models.notify;

import java.io.Serializable;

public class PotsData implements Serializable {
    public int order;
    public long totalKoins;
    public int takenUserId;
}
