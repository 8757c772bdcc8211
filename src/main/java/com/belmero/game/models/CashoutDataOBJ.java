/*
 * Serializable result with a list of code, serial and expiry entries, gold, gold change and
 * status; CardInfo is an inner class tied to an enclosing instance.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.List;

public class CashoutDataOBJ implements Serializable {
    public List<CardInfo> card;
    public int gold;
    public int goldChange;
    public int status;


    public class CardInfo {
        public String code;
        public String serial;
        public String expire;
    }
}
