/*
 * Serializable record of money, gold and type, all held as strings.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class KoinExchangeOBJ implements Serializable{
    public String money;
    public String gold;
    public String type;
}
