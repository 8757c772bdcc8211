/*
 * Serializable record of one player's comparison result: username, numOfChiTaken, the binhlung and
 * maubinh flags, and their cards.
 */
package com.belmero.game.models.notify;

import com.belmero.game.models.CardOBJ;

import java.io.Serializable;
import java.util.List;

public class CompareChiOBJ implements Serializable {
    public String username;
    public int numOfChiTaken;
    public boolean binhlung;
    public boolean maubinh;
    public List<CardOBJ> cards;
    public int userId;
}
