/*
 * Serializable record of a game entry, built in one step by a constructor taking every field in
 * declaration order.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class GameOBJ implements Serializable {
    public int gameId;
    public String releaseDate;
    public String name;
    public int id;
    public String desc;
    public int status;
    public int order;

    /**
     * There is no no-arg constructor, so every instance must supply all seven values.
     */
    public GameOBJ(int gameId, String releaseDate, String name, int id, String desc, int status, int order) {
        this.gameId = gameId;
        this.releaseDate = releaseDate;
        this.name = name;
        this.id = id;
        this.desc = desc;
        this.status = status;
        this.order = order;
    }

    @Override
    public String toString() {
        return "GameOBJ{" +
                "gameId=" + gameId +
                ", releaseDate='" + releaseDate + '\'' +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", desc='" + desc + '\'' +
                ", status=" + status +
                ", order=" + order +
                '}';
    }
}
