/*
 * Carries a TaiXiu round update: the user's chip balance and change, bet, pot, payback, bet
 * limits, a result code, the current Vi result with a history of past ones, and room state in
 * RoomTX.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.List;

public class TaiXiuDataOBJ implements Serializable {
	public int userId;
	public int chip;
	public int chipChange;
	public int bet;
	public int total;
	public int pot;
	public int chipType;
	public int payback;
	public int type;
	public Vi vi;
	public int ResultCode;
	public List<Vi> history;
	public int betMax;
	public int betMin;
	public int totalPot;
	public RoomTX room;

	/**
	 * Holds a list of face values and a point number.
	 */
	public class Vi {
		public List<Integer> faces;
		public int point;
	}

	/**
	 * Repeats the room-list fields and adds a state code plus bet, count and rate limits.
	 */
	public class RoomTX{
		public int timeCountDown;
		public int id;
		public String name;
		public Object type;
		public int chipType;
		public int bet;
		public int maxUsers;
		public int max_player;
		public int curr_num_of_player;
		public boolean locked;
		public boolean started;
		public boolean quickplay;
		public int funds;
		public int state;
		public int minBet;
		public int maxBet;
		public int maxCount;
		public int minCount;
		public int minRate;
		public int maxRate;
	}
}
