/*
 * Plain record pairing a user id with that user's properties and card list; unlike its siblings,
 * it is not Serializable.
 */
package com.belmero.game.models.notify;

import com.belmero.game.models.CardOBJ;
import com.belmero.game.models.LoginResponseOBJ;

import java.util.List;

public class MauBinhOBJ {
    public int userId;
    public LoginResponseOBJ.Properties properties;
    public List<CardOBJ> cards;
}
