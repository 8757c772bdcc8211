/*
 * Serializable chat entry of a message and a nested sender record with an id and a display name.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class ChatContentObj implements Serializable{
    public User user;
    public String message;

    public class User {
        public int id;
        public String displayName;
    }
}
