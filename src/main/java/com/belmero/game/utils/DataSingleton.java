/*
 * Process-wide holder for session data that screens share: the config, user data, current game,
 * room objects, bet list, the fbID and fbToken strings and the first join-room notification.
 * Callers reach the single instance through inst() and read or replace each value through its
 * accessors or public fields. The setters store the given reference without checking it.
 */
package com.belmero.game.utils;

import com.belmero.game.models.ConfigOBJ;
import com.belmero.game.models.GameOBJ;
import com.belmero.game.models.RoomOBJ;
import com.belmero.game.models.RoomSlotOBJ;
import com.belmero.game.models.UserOBJ;
import com.belmero.game.netutils.socket.message.YokerNotifyMessage;
import com.belmero.game.stagegame.stageCasino.GameStage;

import java.util.ArrayList;

public class DataSingleton {
    private static volatile DataSingleton dataSingleton;
    private YokerNotifyMessage playerJoinRoomFirstly;
    public String fbID, fbToken;
    public ArrayList<Integer> listBetDice;
    private ConfigOBJ configOBJ;
    private GameOBJ currentGame;

    private UserOBJ.UserData userData;

    public RoomOBJ roomOBJ;
    public RoomSlotOBJ roomSlotOBJ;

    /**
     * Stays DEFAULT until setGameType finds a match.
     */
    public GameStage.Games games = GameStage.Games.DEFAULT;

    public GameStage.Games getGameType(){
        return games;
    }

    /**
     * Picks the enum constant whose toString equals type; a null or unmatched type leaves games
     * unchanged.
     */
    public void setGameType(String type){
        for (GameStage.Games game : GameStage.Games.values()){
            if (game.toString().equals(type)){
                games = game;
                break;
            }
        }
    }

    public YokerNotifyMessage getPlayerJoinRoomFirstly() {
        return playerJoinRoomFirstly;
    }

    public void setPlayerJoinRoomFirstly(YokerNotifyMessage playerJoinRoomFirstly) {
        this.playerJoinRoomFirstly = playerJoinRoomFirstly;
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static DataSingleton inst(){
        if (dataSingleton == null){
            dataSingleton = new DataSingleton();
        }
        return dataSingleton;
    }

    public void setConfigOBJ(ConfigOBJ configOBJ){
        this.configOBJ = configOBJ;
    }

    public ConfigOBJ getConfigOBJ() {
        return configOBJ;
    }

    public void setUserData(UserOBJ.UserData userData){
        this.userData = userData;
    }


    public UserOBJ.UserData getUserData(){
        return userData;
    }

    public GameOBJ getCurrentGame() {
        return currentGame;
    }

    public void setCurrentGame(GameOBJ currentGame) {
        this.currentGame = currentGame;
    }
}
