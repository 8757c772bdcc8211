/*
 * Carries a transfer amount, a message and a user id.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class TransferRequestOBJ implements Serializable {
	public int amount;
	public String message;
	public int userId;
}
