/*
 * Plain record of a passed turn: the previous submitter, a type and a gold penalty.
 */
package com.belmero.game.models.notify;

public class PassTurn {
    public int lastUserSubmit;
    public int type;
    public long goldPenalty;
    public int userId;
}
