/*
 * Writes a saved quick play login into the game's preferences before the game starts, then checks
 * that the game reaches the lobby with no tap and that the login it sends carries that login type.
 * The harness rule deletes the preferences file, points user.home at the class's own home and only
 * then loads this class, so this static block's file is the only one the game finds.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;

import com.belmero.game.stagegame.MenuStage;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/** A start with a quick play login saved by an earlier run: the login is replayed with no tap. */
public class SavedLoginTest extends GameHarness {
    static {
        // user.home already names this class's own home here, because the harness rule sets it
        // before it loads the class.
        File prefs = new File(System.getProperty("user.home"), ".prefs/com.gaple.domino.indo");
        prefs.getParentFile().mkdirs();
        Properties saved = new Properties();
        // Login type 5 is the one quick play sends, as StartTest asserts for a tapped quick play.
        saved.setProperty("loginType", "5");
        try (OutputStream out = new FileOutputStream(prefs)) {
            saved.storeToXML(out, null);
        } catch (IOException e) {
            // A failed write stops the class from loading, so the rule fails before the game
            // starts.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Test
    public void theSavedLoginIsReplayedAtTheStart() {
        // Nothing is tapped first, so only the saved login can bring the game into the lobby.
        waitUntil("the lobby", () -> game.mainScreen.currenStage instanceof MenuStage);
        assertEquals(5, server.awaitRequest(1, 0).getJSONObject("body").getInt("loginType"));
    }
}
