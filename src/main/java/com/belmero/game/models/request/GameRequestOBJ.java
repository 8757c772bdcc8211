/*
 * Serializable request holding one game id, set in the constructor.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class GameRequestOBJ implements Serializable {
    public int gameId;

    public GameRequestOBJ(int gameId) {
        this.gameId = gameId;
    }
}
