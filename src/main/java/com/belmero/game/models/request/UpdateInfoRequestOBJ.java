/*
 * Serializable profile update request; address and email start with fixed default strings, and
 * passport and mobile are boxed Longs, so they can stay null.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class UpdateInfoRequestOBJ implements Serializable {

    public String name;
    public String address = "Unknown";
    public String email = "player@mail.example";
    public int gender;
    public Long passport;
    public Long mobile;
}
