/*
 * Serializable request holding a single type code.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class NotifyMessRequestOBJ implements Serializable {
    public int type;

    public NotifyMessRequestOBJ(int type) {
        this.type = type;
    }
}
