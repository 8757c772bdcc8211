/*
 * Checks how the client handles a Gaple table reached from the lobby: joining a full room, leaving
 * during and after a round, and the notifies that seat players, hand over ownership, move gold,
 * start the countdown and remove players. Every test enters through sitAt, which also clears the
 * server's received log, so each later sent() check sees only requests from the join onward. Each
 * push from the test server is followed by a wait for the screen to show the change, not by an
 * immediate assert.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmero.game.actor.TimeAutoStart;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.stagegame.domino.GapleStage;
import com.belmero.game.stagegame.stageCasino.GameStage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Table events and leaving at a Kamar Biasa table, and a full room (test data: rules/lobby-table.json). */
public class TableTest extends LobbyHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/lobby-table.json,src/test/resources/rules/idle-tables.json");
    }

    /**
     * Opens the table list only when the wanted stake is not already among the lobby cells, so a
     * test that is already on the list does not click the icon a second time. The received log is
     * cleared just before join, so sent() checks cannot match earlier lobby traffic.
     */
    static void sitAt(String stake) {
        toLobby();
        if (!cells().contains(stake)) {
            click(icon(30));
            waitForCells("500", "1K", "5K", "20K");
        }
        server.clearReceived();
        join(stake);
    }

    /**
     * Builds one seated player in the shape the seating notify carries. Every player starts at
     * 500000 gold, so after a chipChange of -1000 the seat label reads 499K.
     */
    static JSONObject user(int id, String name, int seat, boolean owner) {
        return new JSONObject().put("id", id).put("displayName", name).put("gold", 500000).put("seatOrder", seat)
                .put("owner", owner).put("avatar", "").put("faceBookId", "");
    }

    /**
     * Casts the current stage, so it is only valid once a table is shown; while the menu is up the
     * cast throws ClassCastException.
     */
    static GameStage table() {
        return (GameStage) game.mainScreen.currenStage;
    }

    @Test
    public void aFullRoomIsLeftWithTheTabelPenuhDialog() {
        sitAt("5K");
        // The join for the 5K stake must name room 5009, and the refusal dialog waited for next
        // comes from the server's answer to it.
        sent("25", "roomId", 5009);
        waitForLabel("Tabel penuh, Kamu tidak dapat bergabung!");
        click(text("OK"));
        waitIdle();
        // After OK the client is back on the menu, and the table list is still open there.
        assertTrue(game.mainScreen.currenStage instanceof MenuStage);
        assertTrue(cells().contains("1K"));
    }

    @Test
    public void leavingIsRefusedWhileTheRoundRunsThenGoesBackToTheTableList() {
        sitAt("1K");
        waitForStage(GapleStage.class);
        click(button("btn_back_ingame"));
        // Room 5001 is checked after the refused back press, and the table stage must still be
        // shown once the toast appears.
        sent("25", "roomId", 5001);
        waitForToast("Kamu tidak dapat meninggalkan tabel ketika permainan sedang berlangsung");
        assertTrue(game.mainScreen.currenStage instanceof GapleStage);

        // waitIdle lets the round end before the second try. Clearing the log means the 11/lobbyId
        // 30 check sees only what leaving sent.
        waitIdle();
        server.clearReceived();
        click(button("btn_back_ingame"));
        waitForStage(MenuStage.class);
        sent("11", "lobbyId", 30);
        waitForCells("500", "1K", "5K", "20K");
    }

    @Test
    public void tableEventsSeatPlayersCountDownChangeOwnerAndMoneyAndKick() {
        sitAt("1K");
        waitForStage(GapleStage.class);
        // My id and name are read on the game thread, so the seating notify can place me at seat 2
        // beside two other players.
        int me = onGdx(() -> com.belmero.game.utils.DataSingleton.inst().getUserData().id);
        String myName = onGdx(() -> com.belmero.game.utils.DataSingleton.inst().getUserData().displayName);
        server.pushNotify(1, new JSONObject().put("users", new JSONArray().put(user(me, myName, 2, false))
                .put(user(2001, "Budi", 3, true)).put(user(2002, "Sari", 0, false))));
        waitForLabel("Budi");
        label("Sari");
        // Budi is flagged owner in the notify, so the table must not mark me as owner.
        waitUntil("not the owner", () -> !table().isOwner);
        // seats turn so that I sit at seat 0: Budi's seat 3 shows as seat 1
        assertEquals("Budi", onGdx(() -> table().mapPlayer.get(2001).getPlayerName().getText().toString()));
        assertTrue(onGdx(() -> table().mapPlayer.get(2001) == table().players[1]));

        // Notify 17 naming my id must make me owner. Notify 16 then carries Budi's new gold total,
        // which shows on his seat as 499K.
        server.pushNotify(17, new JSONObject().put("userId", me));
        waitUntil("the owner", () -> table().isOwner);
        server.pushNotify(16, new JSONObject().put("users", new JSONArray()
                .put(new JSONObject().put("id", 2001).put("chipChange", -1000).put("gold", 499000))));
        waitForLabel("499K");
        server.pushNotify(73, new JSONObject().put("countDown", 5));
        waitUntil("the countdown", () -> TimeAutoStart.getInst(game).isShowing);

        // Sari leaves through notify 2 keyed userId, and Budi through notify 5 keyed user_id. Both
        // give the same kind of toast, and Sari's entry must be gone from mapPlayer.
        server.pushNotify(2, new JSONObject().put("userId", 2002));
        waitForToast("Sari meninggalkan tabel");
        assertFalse(onGdx(() -> table().mapPlayer.containsKey(2002)));
        server.pushNotify(5, new JSONObject().put("user_id", 2001));
        waitForToast("Budi meninggalkan tabel");

        // Notify 5 with my own id removes me. The test ends at the menu through the OK dialog, and
        // the countdown started earlier must be hidden by then.
        server.pushNotify(5, new JSONObject().put("user_id", me));
        waitForLabel("Kamu telah dikeluarkan dari tabel");
        click(text("OK"));
        waitForStage(MenuStage.class);
        assertFalse(TimeAutoStart.getInst(game).isShowing);
    }
}
