/*
 * Holds a ranking: one User entry in myPosition and a list of top users, each with id, name,
 * avatar, level, experience, gold, online flag and position.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.List;

public class TopUsersOBJ implements Serializable {
	public User myPosition;
	public List<User> topUsers;

	public class User {
		public int target;
        public int id;
        public String displayName;
        public String avatar;
        public String faceBookId;
		public boolean online;
		public int exp;
		public int level;
        public long gold;
        public int position;
	}
}
