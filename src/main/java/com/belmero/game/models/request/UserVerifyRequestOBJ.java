/*
 * Serializable request holding a short_code and a command string.
 */
package com.belmero.game.models.request;

import java.io.Serializable;

public class UserVerifyRequestOBJ implements Serializable {

    public String short_code;
    public String command;
}
