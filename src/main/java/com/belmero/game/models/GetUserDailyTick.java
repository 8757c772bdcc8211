/*
 * Serializable request holding a single reward type.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class GetUserDailyTick implements Serializable{
    public int rewardType;
}
