/*
 * Drives the in-table gift panel against the scripted server. The test joins the 1K table and
 * opens the panel, whose first opening has no gift data and claims nothing. It then reopens the
 * panel to see the countdown and the red mark, and claims the online reward. Last, it pushes a
 * two-second countdown and watches it run down to the claim button. Each reopening waits for the
 * panel to close by itself, so the steps only work in this order.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;

import com.belmero.game.dialog.GiftItemTable;
import com.belmero.game.stagegame.domino.GapleStage;

import org.json.JSONObject;
import org.junit.Test;

/** The in-table gift panel without its data, with its countdown, and with its reward. */
public class GiftPanelTest extends RewardsHarness {
    static {
        // Set in a static block so the property is in place before the harness starts the game;
        // the two rule files are joined with a comma.
        System.setProperty("test.rules", "src/test/resources/rules/idle-tables.json,src/test/resources/rules/gift-late.json");
    }

    @Test
    public void theGiftPanelCountsDownThenClaimsTheOnlineReward() {
        tap(LobbyHarness.icon(30));
        LobbyHarness.waitForCells("500", "1K", "5K", "20K");
        LobbyHarness.join("1K");
        waitUntil("the table", () -> game.mainScreen.currenStage instanceof GapleStage);
        // Clearing here means sent("107") below sees only the panel's request, not the requests
        // made while joining.
        server.clearReceived();

        tap(image("gift"));
        assertEquals(1, sent("107").getInt("ingame"));
        tap(label("Hadiah"));
        // With no gift data yet, tapping the reward tab must send no 7 request.
        sentNo("7");

        reopen();
        waitUntil("the countdown and the events' red mark", () -> findLabel("01 : 5") != null
                && ((GiftItemTable) label("Kegiatan").getParent()).iconRed.isVisible());

        reopen();
        tap("Ambil 1K Chip");
        assertEquals(81, sent("7/8").getInt("reward_id"));
        credited(1000, 1001000);

        // a countdown of under a minute runs down to the claim
        reopen();
        waitForLabel("Ambil 1K Chip");
        // The pushed 107 response, with countDown 2 and isCountDown true, replaces the panel's
        // data; the label then reaches 00 : 0 and the claim button shows again.
        server.pushResponse(107, 0, new JSONObject("{\"ingame\": 1, \"room_reward_status\": false, \"daily_reward_status\": false,"
                + " \"countDown\": 2, \"isCountDown\": true, \"online_reward\": {\"id\": 81, \"rewardType\": 8, \"rewardVal\": 1000}}"));
        waitForLabel("00 : 0");
        waitForLabel("Ambil 1K Chip");
    }

    /** Opens the panel again once it has closed by itself, 3 s after it opened. */
    private static void reopen() {
        // Tapping before Kegiatan is gone would reach the panel that is still closing.
        waitUntil("the panel closed", () -> findLabel("Kegiatan") == null);
        tap(image("gift"));
    }
}
