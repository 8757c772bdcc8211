/*
 * Carries a list of user records with a description string and a type code.
 */
package com.belmero.game.models;

import java.util.List;

public class UpdatePeersOBJ {
    public List<UserOBJ.UserData> users;
    public String desc;
    public int type;
}
