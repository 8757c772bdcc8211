/*
 * Checks the events dialog's per-game task lists and claims, banners pushed in message 87, and a
 * gift box sent the same way. shownOf gathers shown actors by the simple name of their direct
 * superclass, so a banner is found among the actors whatever subclass it is. topClose picks the
 * last shown button drawn with the close-popup region; within a stage, shown() lists later
 * children last, and those are drawn over earlier ones. The banner test runs three messages in
 * turn, each checked after the previous banners have closed.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.actor.MyButton;
import com.belmero.game.controller.ResourceManager;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The events dialog and its tasks, the pushed banners and the gift box. */
public class EventsTest extends RewardsHarness {

    private static List<Actor> shownOf(String simpleName) {
        List<Actor> found = new ArrayList<Actor>();
        for (Actor actor : shown()) {
            // Only the direct superclass is compared, so an actor of the named class itself is not
            // found.
            if (actor.getClass().getSuperclass().getSimpleName().equals(simpleName)) {
                found.add(actor);
            }
        }
        return found;
    }

    /** The close button of the topmost dialog. */
    private static Actor topClose() {
        // Compared by identity with ResourceManager's btnClosePopup region, so it must be that
        // same object.
        TextureRegion close = onGdx(() -> ResourceManager.shared().btnClosePopup);
        Actor last = null;
        for (Actor actor : shown()) {
            // Each MyButton's image must hold a TextureRegionDrawable, or the cast throws.
            if (actor instanceof MyButton && ((TextureRegionDrawable) ((MyButton) actor).getImage().getDrawable()).getRegion() == close) {
                last = actor;
            }
        }
        return last;
    }

    @Test
    public void eventsDialogShowsEachGamesTasksAndClaimsADoneOne() {
        tap(shownButton("btnEvent"));
        // Opening sends 107 for zone 30 with ingame 0.
        JSONObject ask = sent("107");
        assertEquals(30, ask.getInt("zone_id"));
        assertEquals(0, ask.getInt("ingame"));
        waitForLabel("Main 10x");
        server.clearReceived();
        // The first Ambil claims reward 71, and the dialog then asks for zone 30's list again.
        tap("Ambil");
        assertEquals(71, sent("7/7").getInt("reward_id"));
        assertEquals(30, sent("107").getInt("zone_id"));
        credited(10000, 1010000);
        server.clearReceived();
        // A second Ambil on the claimed task sends no 7.
        tap("Ambil");
        sentNo("7");
        // The Kamar Bet tab asks for zone 31, and its Bet 5K entry lists Menang 5x.
        tap("Kamar\nBet");
        assertEquals(31, sent("107").getInt("zone_id"));
        tap("Bet 5K");
        waitForLabel("Menang 5x");
    }

    @Test
    public void bannersLinkToTheShopAndAGameAndTheGiftBoxClaims() {
        lobbyList();
        // Listed with order 2 first, yet the first shown banner is the one that opens the shop,
        // and the second sends its link 30 as gameId.
        server.pushNotify(87, new JSONObject("{\"size\": 2, \"type\": 0, \"banners\": ["
                + "{\"type\": 0, \"imagePath\": \"http://127.0.0.1:8989/b2.png\", \"link\": \"30\", \"linkType\": 0, \"order\": 2},"
                + "{\"type\": 0, \"imagePath\": \"http://127.0.0.1:8989/b1.png\", \"link\": \"3\", \"linkType\": 0, \"order\": 1}]}"));
        waitUntil("two banners", () -> shownOf("ItemsBanner").size() == 2);
        Actor shop = shownOf("ItemsBanner").get(0);
        Actor game = shownOf("ItemsBanner").get(1);
        tap(shop);
        assertEquals(1, sent("108").getInt("type"));
        waitForLabel("100.000 Chip");
        tap(topClose());
        waitUntil("the shop closed", () -> exactLabel("IAP") == null);
        // The game banner's grandparent is taken as the ScrollPane that pages banners; btNext
        // scrolls it one page, to 520.
        ScrollPane pages = onGdx(() -> (ScrollPane) game.getParent().getParent());
        tap(shownButton("btNext"));
        waitUntil("the next banner", () -> pages.getVisualScrollX() == 520);
        server.clearReceived();
        tap(game);
        assertEquals(30, sent("94").getInt("gameId"));
        waitUntil("the banner closed", () -> shownOf("ItemsBanner").isEmpty());

        // A later message: just its banners, from the first page.
        server.pushNotify(87, new JSONObject("{\"size\": 2, \"type\": 0, \"banners\": ["
                + "{\"type\": 0, \"imagePath\": \"http://127.0.0.1:8989/b3.png\", \"link\": \"31\", \"linkType\": 0, \"order\": 1},"
                + "{\"type\": 0, \"imagePath\": \"http://127.0.0.1:8989/b4.png\", \"link\": \"3\", \"linkType\": 0, \"order\": 2}]}"));
        // A later message replaces the banners and the pane goes back to the first page, scroll 0;
        // there the first banner, order 1, sends gameId 31.
        waitUntil("the two new banners", () -> shownOf("ItemsBanner").size() == 2 && pages.getVisualScrollX() == 0);
        server.clearReceived();
        tap(shownOf("ItemsBanner").get(0));
        assertEquals(31, sent("94").getInt("gameId"));
        waitUntil("the banner closed", () -> shownOf("ItemsBanner").isEmpty());

        // A type 1 message with a type 10 banner and an empty imagePath shows as a gift labelled
        // by its description; tapping the label's parent claims 7/10 with reward_id 99, its link.
        server.pushNotify(87, new JSONObject("{\"size\": 1, \"type\": 1, \"banners\": ["
                + "{\"type\": 10, \"imagePath\": \"\", \"link\": \"99\", \"linkType\": 0, \"description\": \"Hadiah\"}]}"));
        waitForLabel("Hadiah");
        tap(label("Hadiah").getParent());
        JSONObject claim = sent("7/10");
        assertEquals(99, claim.getInt("reward_id"));
        credited(50000, 1050000);
    }
}
