/*
 * Walks the lobby's exit path with the rated and liked flags cleared. Each back press shows the
 * next gate: the rate dialog, then the like dialog, then the exit question, whose OK returns to
 * the login screen and logs a dashboard close. The second test leaves through the rate dialog's
 * Keluar. It also checks that, with no headline from the server, one of the default lines shows.
 * gates resets the ui mock and the stored flags before each test.
 */
package com.belmero.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.belmero.game.stagegame.LoginStage;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.utils.SharedPref;

import org.junit.Test;

/** Logging out through its gates, and the lobby's default headline (test data: rules/lobby-no-headline.json). */
public class LogoutTest extends LobbyHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/lobby-no-headline.json");
    }

    static void gates(boolean rated, boolean liked) {
        // Clears earlier calls on the shared ui mock, so verify(ui) counts only this test's calls.
        clearInvocations(ui);
        // Written through onGdx, so the stored flags change on the game's thread.
        onGdx(() -> {
            SharedPref.getInst().putRate(rated);
            SharedPref.getInst().putLike(liked);
        });
    }

    @Test
    public void logoutAsksRateThenLikeThenTheExitQuestion() {
        gates(false, false);
        toLobby();
        press(Input.Keys.BACK);
        waitForLabel("Menilai permainan");
        click(text("Menilai"));
        verify(ui).onRate();
        click(button("btn_close_popup"));
        waitUntil("the rate dialog closed", () -> findLabel("Menilai permainan") == null);

        press(Input.Keys.BACK);
        waitForLabel("Facebook fanpage");
        doNothing().when(ui).onLikeFB(any());
        click(button("likeFBde"));
        // The like action gets null and no 7 request follows, since no reward is known here.
        verify(ui).onLikeFB(null);
        assertNull("no reward known here, none claimed", server.awaitRequest(7, 500));
        click(button("btn_close_popup"));
        waitUntil("the like dialog closed", () -> findLabel("Facebook fanpage") == null);

        press(Input.Keys.BACK);
        waitForLabel("apakah kamu ingin keluar?");
        click(text("Batal"));
        waitUntil("the question closed", () -> findLabel("apakah kamu ingin keluar?") == null);
        // Batal closes the question and keeps the lobby.
        assertTrue(game.mainScreen.currenStage instanceof MenuStage);

        // Both dialogs have been shown once, so btn_back now goes straight to the exit question.
        click(button("btn_back"));
        waitForLabel("apakah kamu ingin keluar?");
        click(text("OK"));
        waitUntil("the login screen", () -> game.mainScreen.currenStage instanceof LoginStage);
        verify(ui).logCloseDashboardEvent(any(), any(), any(), any());
    }

    @Test
    public void keluarInTheRateDialogLogsOutAndTheHeadlineFallsBackToADefault() {
        gates(false, false);
        toLobby();
        // The headline request must have gone out before a default line can be expected.
        assertNotNull(server.awaitRequest("53/3", 5000));
        // Any of the three defaults passes, since the test does not fix which one is shown.
        waitUntil("a default headline", () -> findLabel("Selamat datang di BelmeRo") != null
                || findLabel("Mainkan game kurang dari 180 menit") != null || findLabel("Bermain yang adil") != null);
        click(button("btn_back"));
        waitForLabel("Keluar");
        click(text("Keluar"));
        waitUntil("the login screen", () -> game.mainScreen.currenStage instanceof LoginStage);
        verify(ui).logCloseDashboardEvent(any(), any(), any(), any());
    }
}
