/*
 * Shared helpers for the Gaple table tests, built on GameHarness. Tiles are found in the hand by
 * their pips and touched by firing touchDown, touchDragged and touchUp straight at the tile, after
 * checking that no other actor covers it, so a test acts as a finger would. waitForMyTurn is the
 * sync point before any touch. request unwraps the body of a request the test server recorded.
 */
package com.belmero.game.stagegame.domino;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.GameHarness;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.stagegame.group.Player;

import org.json.JSONObject;

/** Helpers for the Gaple tables: the table shown, my hand tiles, dragging a tile, a seat's texts. */
public abstract class GapleHarness extends GameHarness {
    static GapleStage table() {
        return (GapleStage) game.mainScreen.currenStage;
    }

    /** Taps a game's icon on the lobby grid. */
    static void openLobby(int id) {
        TextureRegion icon = onGdx(() -> ResourceManager.shared().getTextureRegion("icon_lobby" + id));
        // Regions are matched by identity, so the icon must be the same TextureRegion object that
        // ResourceManager returns. The tap goes to the image's parent, not the image itself.
        waitUntil("icon_lobby" + id, () -> shown().stream().anyMatch(a -> isImage(a, icon)));
        tap(shown().stream().filter(a -> isImage(a, icon)).findFirst().get().getParent());
    }

    private static boolean isImage(Actor actor, TextureRegion region) {
        return actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region;
    }


    /** Waits for the table of that class, then for my turn with these open ends and my hand laid out. */
    static void waitForMyTurn(Class<? extends GapleStage> room, int left, int right) {
        // The wait holds until the expected table class is shown, it is my turn at the given ends
        // and the hand is not empty. A tile still moving, or still showing dominoCardUp, means the
        // hand is not laid out yet, and a touch then would hit a moving or face-down tile.
        waitUntil("my turn at ends " + left + "/" + right, () -> game.mainScreen.currenStage.getClass() == room
                && table().isMyturn && table().leftEnd == left && table().rightEnd == right && !table().cardHand.isEmpty()
                && table().cardHand.stream().allMatch(c -> !c.hasActions() && c.regionCard != ResourceManager.shared().dominoCardUp));
    }

    /** My hand tile with these pips. */
    static DCard tile(int pos1, int pos2) {
        // Pips must match in their stored order: tile(4, 2) does not find a tile stored as 2-4. A
        // tile that is not found fails the test.
        DCard tile = onGdx(() -> table().cardHand.stream()
                .filter(c -> c.dCardOBJ.pos1 == pos1 && c.dCardOBJ.pos2 == pos2).findFirst().orElse(null));
        assertNotNull("tile " + pos1 + "-" + pos2 + " in my hand", tile);
        return tile;
    }

    /** Taps a tile of my hand. */
    static void tap(DCard tile) {
        touch(tile, null);
    }

    /** Drags a tile by its middle and lets it go with its middle at (x, y) of the stage. */
    static void drag(DCard tile, float x, float y) {
        touch(tile, new Vector2(x, y));
    }

    /**
     * Touches the tile's middle, drags it to "to" if given and lets go, as the stage passes a
     * finger on: the tile must be on top there, and it keeps no touch focus after the finger is up.
     */
    private static void touch(DCard tile, Vector2 to) {
        onGdx(() -> {
            Vector2 from = tile.localToStageCoordinates(new Vector2(tile.getWidth() / 2, tile.getHeight() / 2));
            // The first stage in stages() order with any hit at the tile's middle decides. A hit
            // on another actor fails the test as covered, a hit on the tile stops the search, and
            // no hit in any stage lets the touch go ahead.
            for (Stage stage : stages()) {
                Actor hit = stage.hit(from.x, from.y, true);
                if (hit != null && hit != tile) {
                    throw new AssertionError(tile + " is covered by " + hit);
                } else if (hit != null) {
                    break;
                }
            }
            fire(tile, InputEvent.Type.touchDown, from);
            if (to != null) {
                fire(tile, InputEvent.Type.touchDragged, to);
            }
            // A tap lifts where it went down; a drag lifts at the target.
            fire(tile, InputEvent.Type.touchUp, to == null ? from : to);
            // Touch focus is dropped for each listener on pointer 0, so a later touch is not
            // routed to this tile's listeners.
            for (EventListener listener : tile.getListeners()) {
                tile.getStage().removeTouchFocus(listener, tile, tile, 0, Input.Buttons.LEFT);
            }
        });
        // Two frames let the stage run the actions the touch started before the test looks again.
        frames(2);
    }


    /** Whether a shown label of that seat (or of its flying money) reads text, the seat reached by a finger. */
    static boolean seatShows(int seat, String text) {
        // A label counts if it is under the seat or under its flyMoney group and its text is
        // exactly equal, not merely containing the text.
        Player player = table().players[seat];
        return reached(player) && shown().stream().anyMatch(a -> a instanceof Label && (a.isDescendantOf(player) || a.isDescendantOf(player.flyMoney))
                && ((Label) a).getText().toString().equals(text));
    }

    /** The request the client sent, or a failure naming it. */
    static JSONObject request(String key, long timeoutMs) {
        // awaitRequest gives null after the timeout, and the assert turns that into a failure
        // naming the key. Otherwise the body object is returned.
        JSONObject request = server.awaitRequest(key, timeoutMs);
        assertNotNull("request " + key, request);
        return request.getJSONObject("body");
    }
}
