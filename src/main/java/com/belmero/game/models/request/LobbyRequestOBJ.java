/*
 * Serializable request holding one lobby id, set in the constructor.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class LobbyRequestOBJ implements Serializable {
    public int lobbyId;

    public LobbyRequestOBJ(int lobbyId) {
        this.lobbyId = lobbyId;
    }
}
