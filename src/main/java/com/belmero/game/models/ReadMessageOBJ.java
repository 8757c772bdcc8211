/*
 * Carries a single message id in msgId.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class ReadMessageOBJ implements Serializable {
	public int msgId;
}
