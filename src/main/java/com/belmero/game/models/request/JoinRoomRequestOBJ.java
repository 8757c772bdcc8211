/*
 * Serializable request to join a room by bet amount and type, both set in the constructor.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class JoinRoomRequestOBJ implements Serializable {
    public long bet;
    public int type;

    public JoinRoomRequestOBJ(long bet, int type) {
        this.bet = bet;
        this.type = type;
    }

    /**
     * Prints both fields for logs; for example, bet 500 and type 2 give
     * JoinRoomRequestOBJ{bet=500, type=2}.
     */
    @Override
    public String toString() {
        return "JoinRoomRequestOBJ{" +
                "bet=" + bet +
                ", type=" + type +
                '}';
    }
}
