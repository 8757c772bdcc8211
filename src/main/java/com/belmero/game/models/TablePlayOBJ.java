/*
 * Holds one table's listing: id, name, type string, chip type, bet, seat counts, funds, and
 * locked, started and quickplay flags.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class TablePlayOBJ implements Serializable {

    public String name;
    public int chipType;
    public int bet;
    public int maxUsers;
    public int max_player;
    public int curr_num_of_player;
    public boolean locked;
	public boolean quickplay;
    public boolean started;
	public int funds;

    public int id;
    public String type;
}
