/*
 * Describes one entry in a room list: id, name, type, chip type, bet, seat counts, a countdown,
 * funds, and locked, started and quickplay flags.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class RoomSlotOBJ implements Serializable {

	public int timeCountDown;
    public int id;
    /**
     * name and type are declared as Object, so whatever value is stored keeps its own runtime
     * type, and toString prints it through that type's own toString.
     */
    public Object name;
    public Object type;
    public int chipType;
    public int bet;
    public int maxUsers;
    public int max_player;
    public int curr_num_of_player;
    public boolean locked;
	public boolean quickplay;
    public boolean started;
	public int funds;

    /**
     * Prints every field in one line, with name and type unquoted.
     */
    @Override
    public String toString() {
        return "RoomSlotOBJ{" +
                "timeCountDown=" + timeCountDown +
                ", id=" + id +
                ", name=" + name +
                ", type=" + type +
                ", chipType=" + chipType +
                ", bet=" + bet +
                ", maxUsers=" + maxUsers +
                ", max_player=" + max_player +
                ", curr_num_of_player=" + curr_num_of_player +
                ", locked=" + locked +
                ", started=" + started +
				", quickplay=" + quickplay +
				", funds=" + funds +
                '}';
    }
}
