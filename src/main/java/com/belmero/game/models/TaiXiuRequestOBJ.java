/*
 * Carries a TaiXiu request with a type code, bet amount, pot and chip type.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class TaiXiuRequestOBJ implements Serializable {
	public int type;
	public int bet;
	public int pot;
	public int chipType;
}
