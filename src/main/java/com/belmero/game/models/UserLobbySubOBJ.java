/*
 * Holds a compact user summary: id, display name, avatar, Facebook id, level, experience, koin and
 * gold balances, gender, chip change and order.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class UserLobbySubOBJ implements Serializable {
    public int id;
    public String displayName;
    public int exp;
    public int koin;
    public int level;
    public long gold;
    public int gender;
    public int allLevel;
    public int chipChange;
    public String avatar;
    public String faceBookId;
    public int order;

}
