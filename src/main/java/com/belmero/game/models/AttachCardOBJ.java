/*
 * Data record of a card list, a type, a user id and a nested Suite holding its own cards and user
 * id; both toString methods print every field.
 */
package com.belmero.game.models;

import java.util.List;

public class AttachCardOBJ {

    public List<CardOBJ> cards;
    public Suite suite;
    public int type;
    public int userId;

    /**
     * Inner (non-static) class, so a Suite instance is tied to an enclosing AttachCardOBJ.
     */
    public class Suite {
        public List<CardOBJ> cards;
        public int userId;

        @Override
        public String toString() {
            return "Suite{" +
                    "cards=" + cards +
                    ", userId=" + userId +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "AttachCardOBJ{" +
                "cards=" + cards +
                ", suite=" + suite +
                ", type=" + type +
                ", userId=" + userId +
                '}';
    }
}
