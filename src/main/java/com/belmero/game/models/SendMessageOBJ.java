/*
 * Carries a message body, a title and a user id.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class SendMessageOBJ implements Serializable {
	public String message;
	public String title;
	public int userId;
}
