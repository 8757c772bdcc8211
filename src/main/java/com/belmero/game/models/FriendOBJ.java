/*
 * Serializable player record mixing profile data (avatar, names, ids, contact, gender, level),
 * balances, and table state such as seat, owner, ready and remaining card count; it has no
 * behaviour.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class FriendOBJ implements Serializable {
    public String avatar;
    public int level;
    public String displayName;
    public String faceBookId;
    public boolean online;
    public long koin;
    public int id;
    public String mobile;
    public int gold;
    public String password;
    public String userName;
    public String passport;
    public int gender;
    public int total_chips;
    public int chipChange;
    public int order;
    public int allLevel;
    public int remainCardCount;
    public boolean owner;
    public boolean isPlayer;
    public boolean isReady;
    public int seatOrder;
    public boolean isHaPhom;
}
