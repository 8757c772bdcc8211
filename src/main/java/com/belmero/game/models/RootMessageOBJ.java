/*
 * Holds a message like MessageOBJ, plus a senderAvatar string and a nested Sender record with the
 * sender's profile details.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class RootMessageOBJ implements Serializable {

	public Sender sender;
	public int type;
	public int status;
	public int value;
	public String senderAvatar;
	public int id;
	public String title;
	public int senderId;
	public String content;
	public String senderName;
	public String createdDate;

	public class Sender {
		public int id;
		public String fullname;
		public String avatar;
		public int gender;
		public String email;
		public String username;
	}
}
