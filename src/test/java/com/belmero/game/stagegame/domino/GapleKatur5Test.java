/*
 * Plays a Kamar 5 Katur round through drawing, in two tests that run in name order. a_ logs in,
 * draws until a tile fits, lays it, and passes once nothing is left to draw. b_ stays on the same
 * table and waits for the result dialog to close by itself and for the payout.
 */
package com.belmero.game.stagegame.domino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmero.game.dialog.dialogs.ResultGapleDialog;
import com.belmero.game.utils.DataSingleton;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Kamar 5 Katur from its table list: drawing, then the result dialog that closes by itself. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GapleKatur5Test extends GapleHarness {
    @Test
    public void a_drawsUntilATileFitsAndPassesWhenTheHoldIsEmpty() {
        loginQuickPlay();
        openLobby(32);
        waitForLabel("Biasa");
        tap(button("playNow"));
        waitForMyTurn(GapleKamar5Katur.class, 6, 1);
        waitForToast("Tolong dapatkan kartu");
        // Joko drew one and laid one: 5 tiles again.
        assertEquals(5, table().players[3].cardnum);

        tap(button("btnBocBai"));
        // Drawing sends 28/208 with position -1. 2-4 fits neither end 6 nor end 1, so it comes in
        // shaded and the hand grows to 6.
        assertEquals(-1, request("28/208", 2000).getInt("position"));
        waitUntil("2-4 drawn, shaded", () -> table().cardHand.size() == 6 && tile(2, 4).isCardMo);
        // Clearing the log keeps the first draw's request from matching the second.
        server.clearReceived();
        tap(button("btnBocBai"));
        request("28/208", 2000);
        waitUntil("1-4 drawn, playable", () -> table().cardHand.size() == 7 && !tile(1, 4).isCardMo);

        DCard drawn = tile(1, 4);
        waitUntil("1-4 in the hand", () -> !drawn.hasActions());
        tap(drawn);
        // 1-4 matches the right end 1 and leaves 4 open.
        click(table().tipRight);
        waitUntil("1-4 on the right", () -> table().cardRight.contains(drawn) && table().rightEnd == 4);

        // Told to draw again with the ends 0 and 6; the hold is empty, so the turn passes.
        waitForMyTurn(GapleKamar5Katur.class, 0, 6);
        server.clearReceived();
        // With ends 0 and 6 and nothing left to draw, the same button sends the pass request
        // 28/203 instead of a draw.
        tap(button("btnBocBai"));
        request("28/203", 2000);
        waitUntil("Lewati at my seat", () -> seatShows(0, "Lewati"));
        // The hand stays at 6: 7 after the two draws, minus the 1-4 that was laid.
        assertEquals(6, table().cardHand.size());
    }

    @Test
    public void b_resultDialogClosesByItselfAndPays() {
        ResultGapleDialog dialog = table().resultDialog;
        waitUntil("the result dialog", () -> dialog.isVisible());
        assertTrue(findLabel("42    3    x    5K") != null);
        // There is no click; the dialog must hide by itself before the payout is checked.
        waitUntil("the dialog closed by itself", () -> !dialog.isVisible());
        waitUntil("the payout", () -> DataSingleton.inst().getUserData().gold == 365000
                && table().players[1].getUserData().gold == 1640000);
        assertFalse(dialog.isVisible());
    }
}
