/*
 * Serializable request for a room list, given a type and a lobby id.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class ListRoomOBJ implements Serializable {
    public int type;
    public int lobbyId;
}
