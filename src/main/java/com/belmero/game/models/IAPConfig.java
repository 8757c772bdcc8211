/*
 * Serializable record of gold and money amounts with a string id.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class IAPConfig implements Serializable{
    public long gold;
    public long money;
    public String id;
}
