/*
 * Defines the user records shared across games as three non-static inner classes. UserData is the
 * central record: account identity, balances, stats, seat and room state, card lists, domino
 * cards, and LoginResponseOBJ.Properties and Extra objects for per-round state. UserInfo wraps a
 * UserData with profile, level and VIP numbers and a list of Arch entries. LoginResponseOBJ,
 * RoomOBJ and UpdatePeersOBJ all reference UserData, so one shape carries a user through login,
 * room and peer updates.
 */
package com.belmero.game.models;

import com.belmero.game.stagegame.domino.DCardOBJ;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserOBJ implements Serializable {

    /**
     * Profile view that holds a UserData in user plus level, experience, VIP and Arch fields.
     */
    public class UserInfo implements Serializable {
        public int vip_level;
        public int bonus_point;
        public int level;
        public int vip_exp;
        public int vip_target;
        public String passport;
        public int target;
        public String faceBookId;
        public String mobile;
        public int allTarget;
        public boolean isFriend;
        public UserData user;
        public List<Arch> archs;
        public int exp;
        public int allExp;
        public int allLevel;

        /**
         * Leaves out vip_level, bonus_point, vip_exp and vip_target, and quotes passport and
         * mobile but not faceBookId.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "archs=" + archs +
                    ", allTarget=" + allTarget +
                    ", passport='" + passport + '\'' +
                    ", level=" + level +
                    ", allExp=" + allExp +
                    ", mobile='" + mobile + '\'' +
                    ", isFriend=" + isFriend +
                    ", faceBookId=" + faceBookId +
                    ", exp=" + exp +
                    ", user=" + user +
                    ", allLevel=" + allLevel +
                    ", target=" + target +
                    '}';
        }
    }

    /**
     * One entry made of a type code and an actual value; the inline comments show the matching
     * keys and sample values.
     */
    public class Arch implements Serializable {
        public int type;  //"type":0
        public int actual;  //"actual":1

        @Override
        public String toString() {
            return "Arch{" +
                    "actual=" + actual +
                    ", type=" + type +
                    '}';
        }
    }


    /**
     * Nearly all fields are plain data; insertInfo and toString are its only methods.
     */
    public class UserData implements Serializable {
        public String email;
        public int koin;
        public String username;
        public String passport;
        public String faceBookId;
        public String providerCode;
		public boolean isFirstPurchase;
		/**
		 * vipLevel and vip_level, and likewise vipExp and vip_exp, are separate fields. Nothing in
		 * this class copies one into the other, so a reader must use whichever one was filled.
		 */
		public int vipLevel;

		public int vip_exp;
        public String mobile;
		public int vip_level;
        public int seatOrder;
        public boolean isReady;
        public int roomId;
        public boolean kicked;
        public boolean owner;
        public boolean isPlayer;
        public int loss;
        public int win;
        public int draw;
        public String address;
        public int exp;
        public int vip_target;
		public int id;
        public int bonus_point;

        /**
         * chipChange and gold are long, unlike koin, which is int.
         */
        public long chipChange;
		public long gold;

		public int vipExp;
		public boolean isReconnect;

        public int sessionId;
		public String avatar;
		public String displayName;
		public int gender;
		public int allLevel;
		public int order;
		public int level;
		public int expTarget;

		public boolean online;

		public GameOBJ currLobby;

		/**
		 * Declares four separate card lists at once; each stays null until assigned.
		 */
		public List<CardOBJ> acquiredCards, cards, playedCards, lastPlayedCards;
        public ArrayList<DCardOBJ> dominoCards;

		public boolean expired;

		/**
		 * Typed with LoginResponseOBJ's inner classes, so per-round flags and card extras are
		 * nested inside each user record.
		 */
		public LoginResponseOBJ.Properties properties;
		public LoginResponseOBJ.Extra extra;
        public boolean link_fb;
		public boolean link_acc;
		public int remainCardCount;
        public int numberCardCount;
		public boolean isFirstLoginToday;

		/**
		 * Sets passport and mobile together and overwrites both, even when an argument is null.
		 */
		public void insertInfo(String passport, String mobile) {
			this.passport = passport;
			this.mobile = mobile;
		}

		/**
		 * Leaves out passport, roomId, the vip and bonus fields, isReconnect, currLobby, cards,
		 * dominoCards and numberCardCount, so logs do not show them.
		 */
		@Override
		public String toString() {
			return "UserData{" +
                    "isPlayer=" + isPlayer +
                    ", providerCode='" + providerCode + '\'' +
                    ", gender=" + gender +
                    ", displayName='" + displayName + '\'' +
                    ", isReady=" + isReady +
					", link_acc=" + link_acc +
					", gold=" + gold +
					", loss=" + loss +
					", expired=" + expired +
					", extra=" + extra +
					", seatOrder=" + seatOrder +
                    ", chipChange=" + chipChange +
					", id=" + id +
					", exp=" + exp +
					", win=" + win +
					", email='" + email + '\'' +
					", order=" + order +
					", owner=" + owner +
					", address='" + address + '\'' +
					", expTarget=" + expTarget +
					", isFirstLoginToday=" + isFirstLoginToday +
					", level=" + level +
                    ", remainCardCount=" + remainCardCount +
					", mobile='" + mobile + '\'' +
					", kicked=" + kicked +
					", sessionId=" + sessionId +
					", avatar='" + avatar + '\'' +
                    ", faceBookId='" + faceBookId + '\'' +
					", draw=" + draw +
					", isFirstPurchase=" + isFirstPurchase +
					", playedCards=" + playedCards +
					", link_fb=" + link_fb +
					", online=" + online +
					", koin=" + koin +
					", allLevel=" + allLevel +
					", properties=" + properties +
					", acquiredCards=" + acquiredCards +
					", lastPlayedCards=" + lastPlayedCards +
					", username='" + username + '\'' +
					'}';
		}
	}

}
