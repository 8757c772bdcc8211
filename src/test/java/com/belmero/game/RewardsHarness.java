/*
 * Gives the rewards and shop tests shared waits: taps that hold off until the actor and its
 * parents stop animating, checks on the requests the client sent within a time limit, and a wait
 * for a gold credit and its popup. Before each test it logs in only if the lobby is not already
 * showing, closes dialogs and clears the recorded requests, so the tests in one class share one
 * session.
 */
package com.belmero.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmero.game.actor.MyButton;
import com.belmero.game.dialog.dialogs.UpdateMoneyDialog;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.utils.DataSingleton;

import org.json.JSONObject;
import org.junit.Before;

/** The rewards and shop tests' common steps: each test starts in the lobby with no dialog open. */
public abstract class RewardsHarness extends GameHarness {

    @Before
    public void inTheLobbyWithNoDialog() {
        // A login only when needed, so later tests reuse the session of the first.
        if (!(game.mainScreen.currenStage instanceof MenuStage)) {
            loginQuickPlay();
        }
        closeDialogs();
        // Cleared last, so sent() and sentNo() see only this test's requests.
        server.clearReceived();
    }

    /** The button of that region once it shows. */
    public static MyButton shownButton(String region) {
        waitUntil("the button " + region, () -> button(region) != null);
        return button(region);
    }

    /** Taps actor as click does, once it and what holds it stand still (dialogs pop in). */
    public static void tap(Actor actor) {
        // The waiting spinner, shown for a reply that came before it, goes by itself within 5 s.
        waitUntil("a still, uncovered " + actor, () -> {
            // Walks up from the actor through every parent; an action on any of them means
            // something is still moving.
            for (Actor a = actor; a != null; a = a.getParent()) {
                if (a.hasActions()) {
                    return false;
                }
            }
            // A null stage means the actor was removed while the wait was polling.
            return actor.getStage() != null && reached(actor);
        });
        click(actor);
    }

    /** Taps what shows text: a button or a row holding that label. */
    public static void tap(String text) {
        waitUntil("the text \"" + text + "\"", () -> exactLabel(text) != null);
        // The label's parent is the button or row that takes the click.
        tap(exactLabel(text).getParent());
    }

    /** The request of that key, waited for; fails when it does not come. */
    public static JSONObject sent(String key) {
        JSONObject request = server.awaitRequest(key, 5000);
        if (request == null) {
            // The message lists what did arrive, to show which request came instead.
            throw new AssertionError("the client sent no " + key + ", only " + server.received());
        }
        // Only the body is returned; callers read its fields directly.
        return request.getJSONObject("body");
    }

    /** Fails when the client sends a request of that key within half a second. */
    public static void sentNo(String key) {
        // Only a 500 ms window is checked, so a request sent later goes unseen.
        JSONObject request = server.awaitRequest(key, 500);
        if (request != null) {
            throw new AssertionError("the client sent " + request);
        }
    }

    /** The money notify's effect: the new total, the change shown in the popup, which then goes. */
    public static void credited(long change, long total) {
        // Both the stored total and the shown change must appear before the popup is awaited.
        waitUntil("gold " + total, () -> DataSingleton.inst().getUserData().gold == total);
        // The change is formatted with "." as the thousands separator, the way the game shows
        // chips.
        waitForLabel(BaseInfo.MoneyFomat(change, ".") + " Chip");
        // The popup counts as gone once it is no longer on a stage.
        waitUntil("the money popup gone", () -> UpdateMoneyDialog.getInstance(game).getStage() == null);
    }

    /** The lobby's game list, once its reply has come. */
    public static void lobbyList() {
        waitUntil("the lobby's game list", () -> game.mainScreen.menuStage.listGame != null);
    }
}
