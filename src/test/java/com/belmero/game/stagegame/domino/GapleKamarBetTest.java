/*
 * Plays one Kamar Bet round from the lobby's Play button and then closes the game. The two tests
 * must run in name order, since b_ ends the program that a_ played in. The round covers a lay that
 * fits one end only, a forced pass, and a result dialog whose Close pays out.
 */
package com.belmero.game.stagegame.domino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.belmero.game.dialog.dialogs.ResultGapleDialog;
import com.belmero.game.utils.DataSingleton;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Kamar Bet from the lobby's big Play button: a tile laid, a blocked turn, the result dialog closed by hand, then the window closed. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GapleKamarBetTest extends GapleHarness {
    @Test
    public void a_playsARoundAndTheResultDialogPaysWhenClosed() {
        loginQuickPlay();
        tap(button("playNow"));
        waitForMyTurn(GapleKamarBetStage.class, 4, 5);

        // 3-5 fits the right end only: only the right tip shows, and it lays the tile there.
        DCard tile = tile(3, 5);
        tap(tile);
        assertTrue(table().tipRight.isVisible());
        assertFalse(table().tipLeft.isVisible());
        click(table().tipRight);
        assertEquals(1, request("28/204", 2000).getInt("location"));
        // With ends 4 and 5, 3-5 matches the right end 5 and leaves 3 open.
        waitUntil("3-5 on the right", () -> table().cardRight.contains(tile) && table().rightEnd == 3);

        // Blocked (ends 0 and 2): the turn passes by itself.
        waitForMyTurn(GapleKamarBetStage.class, 0, 2);
        // Nothing is tapped; the pass request must arrive within 5 s.
        request("28/203", 5000);
        waitUntil("Lewati at my seat", () -> seatShows(0, "Lewati"));

        // The result dialog: my line reads point, rate and the table's bet; the payout waits for Close.
        ResultGapleDialog dialog = table().resultDialog;
        waitUntil("the result dialog", () -> dialog.isVisible() && dialog.ok.getLabel().getText().toString().startsWith("Close ("));
        // The line reads 40 × 1 × 2K = 80K, which matches the "- 80K" label.
        assertTrue(findLabel("40    1    x    2K") != null && findLabel("- 80K") != null);
        // Before Close, my gold must not yet be at the payout total.
        assertNotEquals(918000, DataSingleton.inst().getUserData().gold);
        click(dialog.ok);
        assertFalse(dialog.isVisible());
        waitUntil("the payout", () -> DataSingleton.inst().getUserData().gold == 918000
                && table().players[1].getUserData().gold == 718500 && table().win.isVisible());
    }

    @Test
    public void b_closingTheWindowAfterThePassesEndsTheProgram() {
        // Asks the libGDX application to exit, then waits until the game has ended.
        Gdx.app.exit();
        waitUntilTheGameHasEnded();
    }
}
