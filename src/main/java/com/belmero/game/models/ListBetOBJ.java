/*
 * Holds two groups of gold and koin integer lists plus a description, printed together by
 * toString.
 */
package com.belmero.game.models;

import java.util.List;

public class ListBetOBJ {
    public ListBet listBet;
    public ListBetAvailable listBetAvailable;
    public String desc;

    @Override
    public String toString() {
        return "ListBetOBJ [listBet=" + listBet + ", listBetAvailable="
                + listBetAvailable + ", desc=" + desc + "]";
    }

    /**
     * Same fields and toString as ListBet; only the type differs.
     */
    class ListBetAvailable extends ListBet {
    }

    class ListBet {
        public List<Integer> gold;
        public List<Integer> koin;

        @Override
        public String toString() {
            return "ListBet [gold=" + gold + ", koin=" + koin + "]";
        }

    }
}
