/*
 * Holds the numeric game-type ids and, in mapGame, a display name for each of the seven, filled
 * once when the class is initialised; looking up any id not put there returns null.
 */
package com.belmero.game;

import java.util.HashMap;
import java.util.Map;

public class GameID {
    public static final int MAUBINH = 13;
    public static final int BAUCUA = 20;
    public static final int REMI = 28;
    public static final int MINIDICE = 29;
    public static final int GAPLE = 30;
    public static final int GAPLE_KAMAR_BET = 31;
    public static final int GAPLE_5_KATUR = 32;
    public static  Map<Integer, String> mapGame = new HashMap<Integer, String>();

    static {
        mapGame.put(GAPLE, "Kamar Biasa");
        mapGame.put(GAPLE_KAMAR_BET, "Kamar Bet");
        mapGame.put(GAPLE_5_KATUR, "Kamar 5 Katur");
        mapGame.put(REMI, "Remi");
        mapGame.put(MINIDICE, "Minidice");
        mapGame.put(MAUBINH, "Capcasunsun");
        mapGame.put(BAUCUA, "Dadukoprok");
    }
}
