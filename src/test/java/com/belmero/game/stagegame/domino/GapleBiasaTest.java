/*
 * Plays one Kamar Biasa round against scripted server rules, split into three tests that must run
 * in name order. Only a_ logs in and joins; b_ and c_ continue from the table state it leaves. a_
 * covers tile shading, the tips and a lay that is refused and then accepted; b_ covers the
 * automatic pass and its penalty; c_ covers the settlement.
 */
package com.belmero.game.stagegame.domino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.utils.DataSingleton;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One round of Kamar Biasa from the lobby's table list, in the order it is played. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GapleBiasaTest extends GapleHarness {
    static {
        // The stand-in refuses my first tile once.
        System.setProperty("test.rules", "src/test/resources/rules/gaple-reject.json");
    }

    @Test
    public void a_laysTilesByTippingAndByDragging() {
        loginQuickPlay();
        openLobby(30);
        waitForLabel("Biasa");
        tap(button("playNow"));
        waitForMyTurn(GapleStage.class, 4, 2);

        // 0-0 fits neither end: shaded, and a tap does nothing.
        DCard unfit = tile(0, 0);
        // isCardMo marks a tile that fits neither open end. Tapping such a tile must neither
        // select it nor show a tip.
        assertTrue(unfit.isCardMo);
        tap(unfit);
        assertFalse(unfit.isChoose);
        assertFalse(table().tipLeft.isVisible() || table().tipRight.isVisible());

        // 2-4 fits both ends: both tips; the left tip lays it on the left, once refused.
        DCard both = tile(2, 4);
        assertFalse(both.isCardMo);
        tap(both);
        assertTrue(both.isChoose && table().tipLeft.isVisible() && table().tipRight.isVisible());
        click(table().tipLeft);
        // The lay is sent as request 28/204, where location 0 is the left end and pos1 is 2. The
        // first try is refused, so the tile must stay in the hand and a second tap on the left tip
        // is needed.
        JSONObject sent = request("28/204", 2000);
        assertEquals(0, sent.getInt("location"));
        assertEquals(2, sent.getJSONObject("cards").getInt("pos1"));
        waitForToast("Kartu yang salah");
        assertTrue(table().cardHand.contains(both));
        click(table().tipLeft);
        // With ends 4 and 2, laying 2-4 on the left matches its 4 and leaves 2 open, and the hand
        // drops from 7 tiles to 6.
        waitUntil("2-4 on the left", () -> table().cardLeft.contains(both) && table().leftEnd == 2 && table().cardHand.size() == 6);

        // 1-3 fits both ends: dropped low it goes back, dropped on the right half it joins the right end.
        waitForMyTurn(GapleStage.class, 1, 3);
        DCard drag = tile(1, 3);
        // Clearing the log keeps the 28/204 from the earlier lay from passing for a new one.
        server.clearReceived();
        // Released with its middle only 10 above the hand row, the tile is not laid: no 28/204
        // arrives within 500 ms, and the tile slides back to posY.
        drag(drag, 400, table().posY + 10 + drag.getHeight() / 2);
        assertNull(server.awaitRequest("28/204", 500));
        waitUntil("1-3 back in the hand", () -> !drag.hasActions() && drag.getY() == table().posY);
        drag(drag, 400, 480);
        // The second drop sends location 1, the right end. Laying 1-3 on the right end 3 leaves 1
        // open, so both ends read 1.
        assertEquals(1, request("28/204", 2000).getInt("location"));
        waitUntil("1-3 on the right", () -> table().cardRight.contains(drag) && table().rightEnd == 1 && table().leftEnd == 1);
    }

    @Test
    public void b_blockedTurnPassesByItself() {
        waitForMyTurn(GapleStage.class, 6, 5);
        // Gold is read before the pass so the penalty can be checked as a difference: mine goes
        // down 1000 and seat 3 goes up 1000.
        long mine = table().players[0].getUserData().gold;
        long joko = table().players[3].getUserData().gold;
        // No tile is tapped, so the 28/203 request must come from the client by itself within 5 s.
        request("28/203", 5000);
        waitUntil("Lewati at my seat", () -> seatShows(0, "Lewati"));
        waitUntil("the penalty paid to Joko", () -> table().players[0].getUserData().gold == mine - 1000
                && table().players[3].getUserData().gold == joko + 1000);
        assertTrue(seatShows(0, "- " + BaseInfo.formatMoney(1000)));
    }

    @Test
    public void c_settlementShowsTheRateRevealsHandsAndPays() {
        // The banner's region is compared by identity with dominoRateEnd[2].
        waitUntil("the Double banner", () -> ((TextureRegionDrawable) table().deadEnd.getDrawable()).getRegion()
                == ResourceManager.shared().dominoRateEnd[2]);
        // The others' 3 + 5 + 4 tiles are laid open beside their seats.
        waitUntil("the hands revealed", () -> table().grCardHand.getChildren().size == table().cardHand.size() + 12
                && reached(table().players[1]) && reached(table().players[2]) && reached(table().players[3]));
        // My gold is read from DataSingleton, not from my seat, and the test passes only when both
        // totals match and the win mark shows.
        waitUntil("the payout", () -> table().players[1].getUserData().gold == 504700
                && DataSingleton.inst().getUserData().gold == 996000 && table().win.isVisible());
        assertTrue(seatShows(1, "+ " + BaseInfo.formatMoney(5700)));
    }
}
