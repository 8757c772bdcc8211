/*
 * Carries one user message: the message and sender ids, the sender name, title and text, a
 * creation date kept as a string, and numeric type, status and value codes.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class MessageOBJ implements Serializable {
	public int id;
	public int senderId;
	public String content;
	public String createdDate;
	public String title;
	public int type;
	public int status;
	public int value;
	public String senderName;
}
