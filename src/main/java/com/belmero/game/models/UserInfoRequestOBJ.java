/*
 * Wraps one user id, passed in through the single constructor.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class UserInfoRequestOBJ implements Serializable {
	public int userId;

	public UserInfoRequestOBJ(int userId) {
		super();
		this.userId = userId;
	}

}
