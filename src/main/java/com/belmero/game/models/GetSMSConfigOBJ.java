/*
 * Serializable record of six strings: avatar URL, money, gold, short code, message and provider.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class GetSMSConfigOBJ implements Serializable{
    public String avatarUrl;
    public String money;
    public String gold;
    public String shortCode;
    public String message;
    public String provider;
}
