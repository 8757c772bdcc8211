/*
 * Reports a balance update: chip type, type code, and the change and total as long values.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class UpdateMoneyOBJ implements Serializable {
	public int chipType;
	public int type;
	public long change;
	public long total;
}
