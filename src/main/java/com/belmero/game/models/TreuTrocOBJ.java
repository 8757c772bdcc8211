/*
 * Holds an id and a target number, matching the two-key shape in the comment below.
 */
package com.belmero.game.models;

public class TreuTrocOBJ {
    /*
    * {"id":...,
    * "target":...}
    */
    public int id;
    public int target;
}
