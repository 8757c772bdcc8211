/*
 * Serializable request of a reward id and a type.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class ClaimRequestOBJ implements Serializable {
    public int reward_id;
    public int type;
}
