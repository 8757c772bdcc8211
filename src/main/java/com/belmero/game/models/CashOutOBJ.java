/*
 * Serializable data record of an item with id, name, image, type, gold and money amounts,
 * provider, status and hot flag.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class CashOutOBJ implements Serializable {
    public int id;
    public String name;
    public String image;
    public int type;
    public int gold;
    public int money;
    public String provider;
    public int status;
    public int hot;
}
