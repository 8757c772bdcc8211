package com.belmero.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belmero.game.stagegame.MenuStage;

import org.junit.Test;

/** A XOCDIA table, a game with no table stage of its own, joined first after the login (test data: rules/lobby-xocdia.json). */
public class XocDiaTest extends CardsHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/lobby-xocdia.json");
    }

    @Test
    public void joiningItWithNoGameStageYetLeavesTheLobbyStanding() {
        enterByBanner(19);
        assertNotNull(server.awaitRequest(22, 5000));
        frames(30);
        assertTrue(onGdx(() -> game.mainScreen.currenStage instanceof MenuStage));
    }
}
