package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.belmero.game.stagegame.MenuStage;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, the exit question, quick play, an expired session and the Facebook login, one after the other as a user meets them
 * (test data: rules/promotion-down.json).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends GameHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/promotion-down.json");
    }

    @Test
    public void a_startShowsTheLoginScreenThoughThePromotionRequestFailed() {
        assertNotNull(button("btn_quick_play"));
        assertNotNull(button("btn_facebook"));
        // the parameters, the API secret among them, go in the body, not into the URL
        List<String> calls = new ArrayList<String>();
        for (JSONObject call : server.httpCalls()) {
            // Each call becomes method and path, with a "?" added when it had a query; "POST
            // /api/game/initialize" thus matches only a call with no query string.
            calls.add(call.getString("method") + " " + call.getString("path") + (call.has("query") ? "?" : ""));
        }
        assertTrue(calls.toString(), calls.contains("POST /api/game/initialize"));
        assertTrue(calls.toString(), calls.contains("POST /api/game/version_cfg"));
        assertTrue(calls.toString(), calls.contains("GET /api/game/promotion_cfg"));
    }

    @Test
    public void b_backOnTheLoginScreenAsksToExitAndBatalStays() {
        // The key goes to the stages in input order, and the first one that handles it takes it.
        press(Input.Keys.BACK);
        waitForLabel("apakah kamu ingin keluar?");
        click(label("Batal"));
        waitUntil("the question gone", () -> findLabel("apakah kamu ingin keluar?") == null);
        // After Batal the game must still be on the login screen.
        assertTrue(onGdx(() -> game.mainScreen.currenStage == game.mainScreen.loginStage));
    }

    @Test
    public void c_quickPlayLogsInToTheLobbyWithTheUsersNameAndGold() {
        loginQuickPlay();
        waitForToast("Login berhasil !");
        // The login is request type 1: quick play sends type 5 and the device id the harness sets
        // by default.
        JSONObject login = server.awaitRequest(1, 0).getJSONObject("body");
        assertEquals(5, login.getInt("loginType"));
        assertEquals("device-test-1", login.getString("device_uuid"));
        waitForLabel("Guest 1001");
        // The gold shows with dots between thousands.
        waitForLabel("1.000.000");
    }

    @Test
    public void d_anExpiredSessionLeadsBackToTheLoginScreen() {
        // A type 25 notification with an empty body ends the session in the lobby that c_ reached.
        server.pushNotify(47, new JSONObject());
        waitForLabel("Akun anda telah masuk melalui perangkat lain");
        click(label("OK"));
        waitUntil("the login screen", () -> game.mainScreen.currenStage == game.mainScreen.loginStage);
    }

    @Test
    public void e_facebookLoginThroughTheSignInStandInEntersTheLobby() {
        // Clearing drops c_'s quick play login, so the awaited type 1 request is the Facebook one.
        server.clearReceived();
        click(button("btn_facebook"));
        waitUntil("the lobby", () -> game.mainScreen.currenStage instanceof MenuStage);
        JSONObject login = server.awaitRequest(1, 0).getJSONObject("body");
        assertEquals(2, login.getInt("loginType"));
        // The fbId sent must equal the one DataSingleton holds, read on the game's thread.
        assertEquals(onGdx(() -> com.belmero.game.utils.DataSingleton.inst().fbID), login.getString("fbId"));
        // The message from d_ must be gone once the lobby shows.
        assertNull(findLabel("Akun anda telah masuk melalui perangkat lain"));
    }
}
