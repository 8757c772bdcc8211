/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class NotifyInviteToPlayOBJ implements Serializable {
}
