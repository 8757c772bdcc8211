/*
 * Adds helpers for the card and dice table tests on top of GameHarness. enterByBanner logs in, has
 * server push a one-banner message 87 whose link is the lobby game id, and taps the banner that
 * appears. clickWhenReady polls until its target is found, still and on top under its own middle,
 * and only then taps it. myCard finds a card in the first player's hand of whatever GameStage is
 * current.
 */
package com.belmero.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.stageCasino.GameStage;

import org.json.JSONArray;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/** Helpers for the card and dice tables (rules in stubs/rules/round-cards.json). */
public abstract class CardsHarness extends GameHarness {
    /** Logs in, lets the server push a banner that links to lobby gameId, and taps it. */
    static void enterByBanner(int gameId) {
        loginQuickPlay();
        waitUntil("the lobby list", () -> game.mainScreen.menuStage.listGame != null && !game.mainScreen.menuStage.listGame.isEmpty());
        JSONObject banner = new JSONObject().put("type", 0).put("imagePath", "http://127.0.0.1:8989/banner.png")
                .put("description", "game " + gameId).put("value", 0).put("link", "" + gameId).put("status", 1)
                .put("order", 1).put("linkType", 0);
        // The banner's link carries gameId as text, e.g. "20" for enterByBanner(20).
        server.pushNotify(87, new JSONObject().put("size", 1).put("type", 0).put("banners", new JSONArray().put(banner)));
        waitUntil("the banner", () -> bannerItem() != null);
        click(bannerItem());
    }

    private static Actor bannerItem() {
        for (Actor actor : shown()) {
            // Matches actors whose direct superclass is named ItemsBanner; an actor whose class is
            // ItemsBanner itself does not match.
            if (actor.getClass().getSuperclass().getSimpleName().equals("ItemsBanner")) {
                return actor;
            }
        }
        return null;
    }

    /** Waits until the button of that region is shown and nothing covers it (it may slide in), then taps it. */
    static void clickWhenReady(String region) {
        clickWhenReady(() -> button(region));
    }

    static void clickWhenReady(Callable<Actor> find) {
        waitUntil("a still, uncovered " + find, () -> {
            try {
                Actor actor = find.call();
                // Hit-tests the target's middle in stage coordinates, across all stages in input
                // order.
                Actor hit = topHit(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
                // An action on the actor or any ancestor means something is still moving, so it is
                // not ready yet.
                for (Actor a = actor; a != null; a = a.getParent()) {
                    if (a.hasActions()) {
                        return false;
                    }
                }
                return hit != null && hit.isDescendantOf(actor);
            } catch (AssertionError e) {
                return false;
            }
        });
        // The actor is looked up again for the tap itself, on the game's thread.
        click(onGdx(find));
    }


    /** The card of this value and face in my hand at the table shown. */
    static Card myCard(int value, int face) {
        return onGdx(() -> {
            // players[0] is read as my seat; with no matching card the result is null, and a
            // current stage that is not a GameStage makes the cast throw.
            for (Card c : ((GameStage) game.mainScreen.currenStage).players[0].cardHand) {
                if (c.cardOBJ.card == value && c.cardOBJ.face == face) {
                    return c;
                }
            }
            return null;
        });
    }
}
