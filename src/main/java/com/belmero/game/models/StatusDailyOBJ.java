/*
 * Holds five boolean reward flags, reward1 through reward5, declared out of numeric order.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class StatusDailyOBJ implements Serializable {
	public boolean reward1;
	public boolean reward5;
	public boolean reward2;
	public boolean reward4;
	public boolean reward3;
}
