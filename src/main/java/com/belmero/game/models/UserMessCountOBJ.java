/*
 * Holds the four counters countMsg, countTask, countCons and countAchi, set together by the
 * constructor and printed by toString.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class UserMessCountOBJ implements Serializable {
	public int countMsg, countTask, countCons, countAchi;

	/**
	 * Arguments follow field order. Swapped ints still compile, so callers must pass countMsg,
	 * countTask, countCons, countAchi in that order.
	 */
	public UserMessCountOBJ(int countMsg, int countTask, int countCons, int countAchi) {
		this.countMsg = countMsg;
		this.countTask = countTask;
		this.countCons = countCons;
		this.countAchi = countAchi;
	}

	@Override
	public String toString() {
		return "UserMessCountOBJ{" +
				"countMsg=" + countMsg +
				", countTask=" + countTask +
				", countCons=" + countCons +
				", countAchi=" + countAchi +
				'}';
	}
}
