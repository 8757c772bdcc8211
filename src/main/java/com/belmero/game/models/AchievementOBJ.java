/*
 * Serializable data record of an id, texts, target and actual counts, two amounts, status, zone
 * and type, with no behaviour.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class AchievementOBJ implements Serializable {
    public int id;
    public String name;
    public String desc;
    public int target;
    public int gold;
    public int koin;
    public int status;
    public int actual;
    public int zoneId;
    public int type;
}
