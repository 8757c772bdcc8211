/*
 * Serializable list of history rows (id, time, result text, win, bet bounds, chip type) plus a
 * type field.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.List;

public class HistoryTaiXiuOBJ implements Serializable {
    public List<History> history;
    public int type;

    public class History {
        public int id;
        public String time;
        public String result;
        public int win;
        public int betMax;
        public int betMin;
        public int chipType;
    }
}
