/*
 * Serializable request carrying a message, room and session ids, bet, pot, type and a pack string.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class ChatRequestOBJ implements Serializable {
    public String message;
    public int roomId;
    public int sessionId;
    public int bet;
    public int pot;
    public int type;
    public String pack;
}
