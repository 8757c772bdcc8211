/*
 * Serializable request that names one user by id.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class UserRequestOBJ implements Serializable {
    public int userId;
}
