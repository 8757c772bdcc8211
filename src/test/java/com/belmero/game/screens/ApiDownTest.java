/*
 * Starts the game with no test server and checks that it stays on the loading screen. Once
 * LoadingScreen reports isShow, 30 more frames pass and the screen must still be LoadingScreen, so
 * a later switch away would fail the test.
 */
package com.belmero.game.screens;

import static com.belmero.game.GameHarness.frames;
import static com.belmero.game.GameHarness.onGdx;
import static com.belmero.game.GameHarness.waitUntil;
import static org.junit.Assert.assertTrue;

import com.belmero.game.GameHarness;
import com.belmero.game.MainGame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start with the API down: the loading screen stays and shows its network hint. */
public class ApiDownTest {
    @BeforeClass
    public static void startWithoutServer() {
        GameHarness.launch();
    }

    @AfterClass
    public static void stop() {
        GameHarness.stopGame();
    }

    @Test
    public void theLoadingScreenShowsTheNetworkHint() {
        waitUntil("the network hint", () -> MainGame.mainGame.getScreen() instanceof LoadingScreen
                && ((LoadingScreen) MainGame.mainGame.getScreen()).isShow);
        frames(30);
        assertTrue(onGdx(() -> MainGame.mainGame.getScreen() instanceof LoadingScreen));
    }
}
