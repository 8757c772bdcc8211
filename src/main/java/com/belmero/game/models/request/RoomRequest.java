/*
 * General-purpose room request. Each constructor sets type and at most one other field, so the
 * rest stay 0 or null until the caller fills them.
 */
package com.belmero.game.models.request;

import com.belmero.game.models.CardOBJ;

public class RoomRequest {
    public int type;
    public int sessionId;
    public int roomId;
    public String message;
    public String pack;
    public int bet;
    public int pot;
    public CardOBJ card;
    public int position;

    public RoomRequest() {
    }

    public RoomRequest(int type, CardOBJ card) {
        this.type = type;
        this.card = card;
    }

    public RoomRequest(int type) {
        this.type = type;
    }

    public RoomRequest(int type, int bet) {
        this.type = type;
        this.bet = bet;
    }

    /**
     * The third argument is ignored; it only gives this overload a signature distinct from (type,
     * bet). For example, (5, 2, 0) sets position to 2, while (5, 2) sets bet to 2.
     */
    public RoomRequest(int type, int positon, int temp) {
        this.type = type;
        this.position = positon;
    }

    /**
     * Lists every field and labels position as positon.
     */
    @Override
    public String toString() {
        return "RoomRequest [type=" + type + ", sessionId=" + sessionId + ", roomId=" + roomId + ", message=" + message
                + ", pack=" + pack + ", bet=" + bet + ", pot=" + pot + ", card=" + card + ", positon=" + position + "]";
    }
}
