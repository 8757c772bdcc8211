package com.belmero.game;

import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.stagegame.domino.GapleStage;

import org.junit.Test;

/** S6: a login that says a table is unfinished rejoins it (test data: rules/lobby-resume.json). */
public class ResumeTest extends LobbyHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/lobby-resume.json");
    }

    @Test
    public void anUnfinishedTableIsRejoinedAfterLogin() {
        click(button("btn_quick_play"));
        sent("94", "gameId", 30);
        sent("10", "lobbyId", 30);
        sent("22", "roomId", 5002);
        waitForStage(GapleStage.class);
        label("Kamar Biasa");

        click(button("btn_back_ingame"));
        sent("25", "roomId", 5002);
        waitForStage(MenuStage.class);
        sent("11", "lobbyId", 30);
    }
}
