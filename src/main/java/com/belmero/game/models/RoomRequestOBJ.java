/*
 * Carries the room id, type code, bet, pot, message, pack string and session id of a room request.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class RoomRequestOBJ implements Serializable {
	public int roomId;
	public int type;
	public int bet;
	public int pot;
	public String message;
	public String pack;
	public int sessionId;
}
