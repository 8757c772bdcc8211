/*
 * Tests the lobby against the idle-tables rules. It covers opening table lists from game icons and
 * from gameTarget, the Biasa and Ahli tiers, and joining and leaving a table in four games. It
 * also covers refusing a stake out of reach, play now, the headline and the event red marks. Each
 * test starts with toLobby, and most finish back on the grid, so the tests do not rely on each
 * other's leftovers. clearReceived runs before each checked step, so sent sees only the requests
 * that step made.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.stagegame.domino.GapleKamar5Katur;
import com.belmero.game.stagegame.domino.GapleKamarBetStage;
import com.belmero.game.stagegame.domino.GapleStage;
import com.belmero.game.stagegame.stageCasino.MauBinhStage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The game grid, the table lists and their tiers, joining, back to the grid, the headline, the red marks. */
public class LobbyTest extends LobbyHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/idle-tables.json");
    }

    @Test
    public void gameIconsAndGameTargetOpenTableListsAndBackReturnsToTheGrid() {
        toLobby();
        server.clearReceived();
        click(icon(20));
        waitForToast("Segera akan datang !");
        click(icon(29));
        // Icon 20 only shows a toast, and icon 29 must send no 94 request within half a second.
        assertNull(server.awaitRequest(94, 500));

        click(icon(30));
        // Opening icon 30 sends 94, 10 and 11, each keyed to lobby 30.
        sent("94", "gameId", 30);
        sent("10", "lobbyId", 30);
        sent("11", "lobbyId", 30);
        waitForCells("500", "1K", "5K", "20K");
        // dimmed: gold 1M above 500's max, below 20K's min
        assertEquals(0.6f, cell("500").getColor().a, 0.001f);
        assertEquals(1f, cell("1K").getColor().a, 0.001f);
        assertEquals(0.6f, cell("20K").getColor().a, 0.001f);
        // label throws if the text is not shown, so this checks the range line is on screen.
        label("10K - 5M");

        server.clearReceived();
        click(button("btn_back"));
        // Leaving the list sends 12 for the lobby just left, and the grid shows no cells.
        sent("12", "lobbyId", 30);
        waitIdle();
        assertTrue(cells().isEmpty());

        server.clearReceived();
        // gameTarget slides in, so still waits for its moves to end before clicking; it opens
        // lobby 31.
        click(still(button("gameTarget")));
        sent("94", "gameId", 31);
        sent("11", "lobbyId", 31);
        waitForCells("500", "1K", "5K", "20K");
        server.clearReceived();
        // The hardware back key leaves the list just as btn_back does, sending 12 for lobby 31.
        press(Input.Keys.BACK);
        sent("12", "lobbyId", 31);
        waitIdle();
        assertTrue(cells().isEmpty());
        // icon throws if the icon is absent, so this asserts the grid is back.
        icon(30);
    }

    @Test
    public void tiersSwitchBetweenBiasaAndAhli() {
        toLobby();
        click(icon(32));
        waitForCells("500", "1K", "5K", "20K");
        server.clearReceived();
        click(label("Ahli"));
        sent("11", "lobbyId", 32);
        // The Ahli tier lists only 50K and 200K; 200K is dimmed and 50K is not.
        waitForCells("50K", "200K");
        assertEquals(1f, cell("50K").getColor().a, 0.001f);
        assertEquals(0.6f, cell("200K").getColor().a, 0.001f);
        click(label("Biasa"));
        waitForCells("500", "1K", "5K", "20K");
        click(button("btn_back"));
        waitIdle();
    }

    @Test
    public void joiningByStakeEntersEachGamesStageAndAnOutOfRangeStakeIsRefused() {
        toLobby();
        // Parallel arrays: ids[i] must open stages[i] and show titles[i], so the three arrays need
        // the same length.
        int[] ids = {30, 31, 32, 13};
        Class<?>[] stages = {GapleStage.class, GapleKamarBetStage.class, GapleKamar5Katur.class, MauBinhStage.class};
        String[] titles = {"Kamar Biasa", "Kamar Bet", "5K Chip", "Capcasunsun"}; // Katur shows no title
        for (int i = 0; i < ids.length; i++) {
            click(icon(ids[i]));
            waitForCells("500", "1K", "5K", "20K");
            server.clearReceived();
            join("5K");
            // Joining the 5K cell sends 22/1 with bet 5000.
            sent("22/1", "bet", 5000);
            waitForStage(stages[i]);
            label(titles[i]);
            label("5K Chip");

            click(button("btn_back_ingame"));
            // Leaving the table sends 25 with room 5001, taken from the scripted join.
            sent("25", "roomId", 5001);
            waitForStage(MenuStage.class);
            // After leaving a table, the lobby shows the same table list again, not the grid.
            waitForCells("500", "1K", "5K", "20K");
            click(button("btn_back"));
            waitIdle();
        }

        click(icon(30));
        waitForCells("500", "1K", "5K", "20K");
        join("20K");
        // 20K is a dimmed cell, so the join is refused with a toast and the stage stays MenuStage.
        waitForToast("Anda tidak bisa bermain ruangan ini");
        assertTrue(game.mainScreen.currenStage instanceof MenuStage);
        waitIdle();
        click(button("btn_back"));
        waitIdle();
    }

    @Test
    public void quickJoinFromTheTableListAndPlayNowFromTheGrid() {
        toLobby();
        click(icon(13));
        waitForCells("500", "1K", "5K", "20K");
        server.clearReceived();
        click(button("playNow"));
        // Play now from a table list sends bet 0, leaving the choice of stake to the server.
        sent("22/1", "bet", 0);
        waitForStage(MauBinhStage.class);
        click(button("btn_back_ingame"));
        waitForStage(MenuStage.class);
        click(button("btn_back"));
        waitIdle();

        server.clearReceived();
        click(button("playNow"));
        // From the grid, playNow opens lobby 31 itself, sending 94 and 10, and then joins with bet
        // 0.
        sent("94", "gameId", 31);
        sent("10", "lobbyId", 31);
        sent("22/1", "bet", 0);
        waitForStage(GapleKamarBetStage.class);
        label("Kamar Bet");
        click(button("btn_back_ingame"));
        waitForStage(MenuStage.class);
        // back from a Play-now table lands on the grid
        icon(30);
    }

    @Test
    public void headlineShowsTheSystemMessages() {
        toLobby();
        waitForLabel("Selamat datang, Guest ");
    }

    /** The lobby's red marks follow the event status, also when it names the in-table gift first. */
    @Test
    public void eventStatusLightsTheRedMarks() {
        toLobby();
        // The three buttons whose red marks must follow the event status.
        MyButton[] marked = {MenuStage.menuTop.btnFreeCoin, game.mainScreen.menuStage.btnEvent, MenuStage.menuTop.btnBonus};
        // All off first, then all on, so each wait sees a real change whatever state the marks
        // started in.
        server.pushNotify(77, eventStatus(false));
        waitUntil("the marks off", () -> !lit(marked[0]) && !lit(marked[1]) && !lit(marked[2]));
        server.pushNotify(77, eventStatus(true));
        waitUntil("the marks on", () -> lit(marked[0]) && lit(marked[1]) && lit(marked[2]));
    }

    private static JSONObject eventStatus(boolean status) {
        JSONArray entries = new JSONArray();
        // Type 3 comes first, which is the case the method's Javadoc calls out.
        for (int type : new int[] {3, 0, 1, 2}) {
            entries.put(new JSONObject().put("type", type).put("status", status));
        }
        return new JSONObject().put("eventStatus", entries);
    }

    private static boolean lit(MyButton button) {
        for (Actor actor : shown()) {
            // A button counts as lit when a shown image inside it draws the iconRed region.
            if (actor instanceof Image && actor.isDescendantOf(button) && shows((Image) actor, ResourceManager.shared().iconRed)) {
                return true;
            }
        }
        return false;
    }
}
