/*
 * With the newer-version rules, the update dialog appears. Its OK must open the download address
 * through Gdx.net and then end the game. Gdx.net is replaced by a spy whose openURI returns true,
 * so the call is recorded without opening anything. The test then waits for the game to end.
 */
package com.belmero.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

/** A server whose current version is newer than the build asks to update. */
public class NewerVersionTest extends GameHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/newer-version.json");
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogWhoseOkOpensTheDownloadAndEndsTheProgram() {
        waitForLabel("Versi Anda saat ini sudah ketinggalan zaman");
        Net net = spy(Gdx.net);
        doReturn(true).when(net).openURI(any());
        Gdx.net = net;
        // Tapped where a finger reaches it, as click does, but without waiting for frames after: the game ends.
        Label ok = label("OK");
        // The tap is sent only once OK is reachable, so nothing covers it.
        waitUntil("OK uncovered", () -> reached(ok));
        onGdx(() -> fingerAt(ok, centre(ok)));
        verify(net).openURI("http://127.0.0.1/download");
        waitUntilTheGameHasEnded();
    }
}
