/*
 * Serializable request holding one room id, set in the constructor.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class JoinRoomByIdOBJ implements Serializable {
    public int roomId;

    public JoinRoomByIdOBJ(int roomId) {
        this.roomId = roomId;
    }
}
