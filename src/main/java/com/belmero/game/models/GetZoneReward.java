/*
 * Plain request pair of a zone id and an ingame int.
 */
package com.belmero.game.models;

public class GetZoneReward {
    public int zone_id;
    public int ingame;
}
