/*
 * Plain request that carries the old and new passwords as strings.
 */
package com.belmero.game.models.request;

public class ChangePassRequestObj {
    public String newPassword;
    public String oldPassword;
}
