/*
 * Serializable request holding only the other user's id.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class FriendRequestOBJ implements Serializable {
    public int friendId;
}
