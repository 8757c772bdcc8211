/*
 * Holds one VIP config row: id, level, bonus, daily, discount and exp numbers.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class VipConfigOBJ implements Serializable {

	public int id;
	public int level;
	public int bonus;
	public int daily;
	public int discount;
	public int exp;

}
