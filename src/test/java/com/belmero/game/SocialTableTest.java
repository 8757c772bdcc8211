/*
 * Runs social jobs at one Gaple table in name order, each test starting from the state the one
 * before left: a_ logs in and joins room 7001 from an invitation, and the later tests reuse that
 * seat. Seats are read from the current stage's players array, with index 0 as the player's own
 * seat. Requests are checked by type through body(), so each test clears what earlier tests
 * recorded.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.MyTextField;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.stagegame.domino.GapleStage;
import com.belmero.game.stagegame.group.Player;
import com.belmero.game.stagegame.stageCasino.GameStage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Social jobs at a table, in the order a user meets them: an invitation joins Gaple room 7001,
 * then another player's profile and friends, chat, throwing, inviting.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialTableTest extends SocialHarness {
    /**
     * The invitation notify: room 7001 with bet 1000, sent by Budi with an empty faceBookId.
     */
    private static final String INVITE = "{\"room\":{\"id\":7001,\"bet\":1000,\"chipType\":1},\"user\":{\"displayName\":\"Budi\",\"faceBookId\":\"\"}}";

    @Before
    public void clear() {
        // Cleared before every test, so body() does not return an earlier test's request.
        server.clearReceived();
    }

    @Test
    public void a_invitationInTheLobbyBatalClosesOkJoinsTheRoom() {
        loginQuickPlay();
        // Taps the lobby icon first, so the invitation arrives while the lobby shows.
        tap(image("icon_lobby30"));
        server.pushNotify(21, new JSONObject(INVITE));
        waitForLabel("Budi");
        tap(textButton("Batal"));
        // Batal must not send the join request.
        assertNull(server.awaitRequest(22, 500));

        server.pushNotify(21, new JSONObject(INVITE));
        waitForLabel("Budi");
        tap(textButton("OK"));
        assertEquals(7001, body(22).getInt("roomId"));
        waitUntil("the Gaple table", () -> game.mainScreen.currenStage instanceof GapleStage);
    }

    @Test
    public void b_profileFromASeatAddsThenRemovesTheFriend() {
        // my own seat opens my profile
        tap(seat(0));
        assertEquals(1001, body(5).getInt("userId"));
        closeDialogs();
        // Cleared so the next body(5) is the other seat's profile request, not the own one.
        server.clearReceived();

        tap(seat(1));
        tap(button("ttcn"));
        assertEquals(2001, body(5).getInt("userId"));
        assertEquals(2001, body(65).getInt("userId"));
        waitForLabel("Player 2001");
        waitForLabel("Kamar Biasa");
        tap(button("btnaddFriend"));
        assertEquals(2001, body(41).getInt("friendId"));
        waitForToast("Berhasil menambahkan teman !");

        server.clearReceived();
        tap(seat(1));
        tap(button("ttcn"));
        waitUntil("the remove button", () -> hasButton("btnRemoveFriend"));
        tap(button("btnRemoveFriend"));
        assertEquals(2001, body(83).getInt("friendId"));
        waitForToast("Berhasil menghapus teman !");
        // A type 42 request follows the removal.
        body(42);

        // A failing add reply, with resultCode 1, brings the failure toast.
        server.pushResponse(41, 1, new JSONObject());
        waitForToast("Gagal menambahkan teman, coba ulangi lagi!");
    }

    @Test
    public void c_chatPlaysAnEmoticonAndListsTextIgnoresEmptyAndLimitsUnechoedText() {
        tap(button("icon_chat"));
        tap(button("chaticon3"));
        // The third icon sends ":2", and iconChat[2] on the own seat then shows.
        assertEquals(":2", body(26).getString("message"));
        waitUntil("the emoticon on my seat", () -> seat(0).iconChat[2].isVisible());

        server.clearReceived();
        tap(button("icon_chat"));
        tap(button("sendChat"));
        // An empty message sends nothing within 500 ms.
        assertNull(server.awaitRequest(26, 500));

        tap(button("icon_chat"));
        tap(chatField());
        type("halo");
        // The keyboard's Send key submits the chat, just as the send button does.
        key("Send");
        assertEquals("halo", body(26).getString("message"));
        waitForLabel("halo");

        // A message the stand-in does not echo (notify 53) keeps the next one back.
        server.loadRules(new JSONObject("{\"rules\":{\"26\":{\"when\":{\"message\":\"sepi\"},\"response\":{\"resultCode\":0,\"payload\":{}}}}}"));
        tap(button("icon_chat"));
        tap(chatField());
        type("sepi");
        tap(button("sendChat"));
        type("lagi");
        tap(button("sendChat"));
        waitForToast("Kamu dapat mengirim pesan setelah 5 detik!");
    }

    private static MyTextField chatField() {
        for (Actor actor : shown()) {
            if (actor instanceof MyTextField) {
                return (MyTextField) actor;
            }
        }
        throw new AssertionError("no chat field");
    }

    @Test
    public void d_throwingAnItemFliesItBetweenTheSeats() {
        tap(seat(1));
        tap(button("icontt2"));
        JSONObject sent = body(106);
        assertEquals(1, sent.getInt("id"));
        assertEquals(2001, sent.getInt("target"));
        waitUntil("the item flying", () -> !((GameStage) game.mainScreen.currenStage).arrtreutroc.isEmpty()
                && ((GameStage) game.mainScreen.currenStage).arrtreutroc.get(0).type == 1);
    }

    @Test
    public void e_inviteFromAnEmptySeatSendsTheRowsPlayer() {
        MyButton invite = null;
        for (Actor actor : shown()) {
            // Compares the region by identity with the invite image; region() gives null for other
            // drawables, so they never match, and the last match is kept.
            if (actor instanceof MyButton && region((MyButton) actor) == ResourceManager.shared().getTextureRegion("btnmoichoi")) {
                invite = (MyButton) actor;
            }
        }
        tap(invite);
        // Opening the invite list sends a type 16 request.
        body(16);
        waitForLabel("Andi");
        tap(label("Andi").getParent());
        assertEquals(3001, body(51).getInt("friendId"));
        // An invited player's row leaves the list.
        waitUntil("the row gone", () -> findLabel("Andi") == null);

        tap(invite);
        waitForLabel("Andi");
        // An empty users reply replaces the list with its empty text.
        server.pushResponse(16, 0, new JSONObject("{\"users\":[]}"));
        waitForLabel("No players in room !");
        assertTrue(findLabel("Andi") == null);
    }

    private static Player seat(int index) {
        return ((GameStage) game.mainScreen.currenStage).players[index];
    }

    private static TextureRegion region(MyButton button) {
        // Null for buttons not drawn from a single texture region.
        return button.getImage().getDrawable() instanceof TextureRegionDrawable
                ? ((TextureRegionDrawable) button.getImage().getDrawable()).getRegion() : null;
    }

}
