/*
 * Serializable request holding message ids as one string.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class DeleteMessageRequest implements Serializable {
    public String msgIds;
}
