/*
 * Lookup and wait helpers for lobby tests, all working on the actors currently shown. Icons are
 * matched by the texture region they draw, and bet-table cells by their class's simple name. Each
 * lookup throws AssertionError when nothing matches, so a test fails at the missing element. The
 * waits poll through waitUntil, and waitForCells, waitForStage and toLobby all end in waitIdle, so
 * no spinner covers the next tap. sent waits up to 5 s for a request by key and compares one body
 * field as text.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.dialog.dialogs.WaitingDialog;
import com.belmero.game.stagegame.MenuStage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the lobby's tests: game icons, bet-table cells, the spinner and the sent requests. */
public abstract class LobbyHarness extends GameHarness {

    /** The shown game icon of that lobby id (its logo image). */
    static Image icon(int id) {
        // The region is fetched on the GDX thread and compared by reference with ==, so an icon
        // matches only if it draws the very region the resource manager hands out.
        TextureRegion wanted = onGdx(() -> ResourceManager.shared().getTextureRegion("icon_lobby" + id));
        for (Actor actor : shown()) {
            if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == wanted) {
                // Given back only once it and its parents have stopped moving, so a tap lands
                // where the icon comes to rest.
                return still((Image) actor);
            }
        }
        throw new AssertionError("no icon " + id + " shown");
    }

    /** Waits until actor and its parents have ended their moves (the grid slides in), and gives it. */
    static <T extends Actor> T still(T actor) {
        waitUntil("the end of the moves", () -> {
            // Walks up to the root, because a moving parent such as the sliding grid moves the
            // child with it.
            for (Actor a = actor; a != null; a = a.getParent()) {
                if (a.getActions().size > 0) {
                    return false;
                }
            }
            return true;
        });
        return actor;
    }

    /** The stakes of the shown bet-table cells, in order. */
    static List<String> cells() {
        List<String> stakes = new ArrayList<String>();
        for (Actor actor : shown()) {
            // Matched by simple name, not instanceof; the stake must be the cell's third child,
            // and that child must be a Label.
            if (actor.getClass().getSimpleName().equals("BetTable")) {
                stakes.add(((Label) ((Group) actor).getChildren().get(2)).getText().toString());
            }
        }
        return stakes;
    }

    /** The shown label whose text is exactly text (a button's). */
    static Label text(String text) {
        for (Actor actor : shown()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
                return (Label) actor;
            }
        }
        throw new AssertionError("no label \"" + text + "\" shown");
    }

    /** The shown bet-table cell with that stake label ("1K"). */
    static Group cell(String stake) {
        for (Actor actor : shown()) {
            // Only a label whose direct parent is a BetTable counts, so the same text elsewhere on
            // screen is skipped.
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(stake)
                    && actor.getParent().getClass().getSimpleName().equals("BetTable")) {
                return actor.getParent();
            }
        }
        throw new AssertionError("no table " + stake + " shown");
    }

    static void waitForCells(String... stakes) {
        List<String> wanted = java.util.Arrays.asList(stakes);
        // List equality needs the same stakes in the same order with no extra cells; for example,
        // a shown list of 50K and 200K never matches these four.
        waitUntil("the tables " + wanted, () -> cells().equals(wanted));
        waitIdle();
    }

    /** Waits until the waiting spinner is gone (its fade-out too), so that it covers nothing. */
    static void waitIdle() {
        // Both checks are needed: isShowing can be false while the fading dialog is still on a
        // stage, and getStage() == null waits out the fade.
        waitUntil("no spinner", () -> !WaitingDialog.getInstance(game).isShowing && WaitingDialog.getInstance(game).getStage() == null);
    }

    /** Taps a cell's table image, the part of the cell that joins. */
    static void join(String stake) {
        // The first child of the cell is the table image; tapping the stake label instead would
        // not join.
        tap(cell(stake).getChildren().first());
    }

    static void waitForStage(Class<?> stage) {
        waitUntil("the stage " + stage.getSimpleName(), () -> stage.isInstance(game.mainScreen.currenStage));
        waitIdle();
    }

    static void toLobby() {
        // Logs in by quick play only when not already on MenuStage, so every test can call this
        // first whatever state the last test left.
        if (!(game.mainScreen.currenStage instanceof MenuStage)) {
            loginQuickPlay();
        }
        waitIdle();
    }

    /** Awaits a request and checks the body's field. */
    static JSONObject sent(String key, String field, Object value) {
        JSONObject request = server.awaitRequest(key, 5000);
        assertNotNull("request " + key + " sent", request);
        // Both sides become strings, so 30 and "30" compare equal, and a missing field compares as
        // "null".
        assertEquals(key + " " + field, String.valueOf(value), String.valueOf(request.getJSONObject("body").opt(field)));
        return request;
    }
}
