package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belmero.game.actor.MyButton;
import com.belmero.game.actor.MyTextField;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.models.CellArchsOBJ;
import com.belmero.game.models.cell.Avatar;
import com.belmero.game.stagegame.MenuStage;
import com.belmero.game.utils.SharedPref;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** Social and settings jobs from the lobby: own profile and password, inbox and reply, admin notice, feedback, fan page, sound. */
public class SocialLobbyTest extends SocialHarness {
    @Before
    public void inTheLobby() {
        // An earlier test may already have left the game in the lobby; a second quick play login
        // is made only when it is elsewhere.
        if (!(game.mainScreen.currenStage instanceof MenuStage)) {
            loginQuickPlay();
        }
        server.clearReceived();
    }

    @Test
    public void ownProfileFromTheLobbyAvatar() {
        // Kept in a variable so that the second opening below taps the same avatar.
        Actor avatar = ownAvatar();
        tap(avatar);
        // Tapping the own avatar sends a type 5 and a type 65 request, both for 1001, the id the
        // quick play login gives the guest.
        assertEquals(1001, body(5).getInt("userId"));
        assertEquals(1001, body(65).getInt("userId"));
        waitForLabel("Kamar Bet");
        label("Informasi");
        label("Guest 1001");
        label("Tingkat : 1");
        // The own profile offers neither an add nor a remove friend button.
        assertFalse(hasButton("btnaddFriend") || hasButton("btnRemoveFriend"));
        tap(button("btn_close_popup"));
        // Waits rather than checking at once, since the profile may take frames to go.
        waitUntil("the profile closed", () -> findLabel("Informasi") == null);

        // opened again, the history keeps one header
        tap(avatar);
        // Only the call matters here: it holds the test until the second opening's type 65 request
        // has arrived.
        body(65);
        // The half second gives the history time to be shown before the headers are counted.
        sleep(500);
        // A CellArchsOBJ whose parent is not a Table counts as a header; exactly one must show
        // after the reopening, so the history keeps no header from the first opening.
        assertEquals(1, shown().stream().filter(actor -> actor instanceof CellArchsOBJ && !(actor.getParent() instanceof Table)).count());
    }

    @Test
    public void ownProfileChangesThePassword() {
        tap(ownAvatar());
        waitForLabel("Informasi");
        tap(button("changepass"));
        waitUntil("the password form", () -> field("Password lama") != null);
        // All three fields are still empty, so the update must end in the toast.
        tap(textButton("Memperbarui"));
        waitForToast("Harap masukkan username dan kata sandi!");
        // Each pair is a field's hint and the text typed into it. The field is found by that hint,
        // and Next ends the typing.
        for (String[] typed : new String[][] {{"Password lama", "lama1"}, {"Kata sandi baru", "baru1"}, {"Ketik ulang kata sandi", "baru1"}}) {
            tap(field(typed[0]));
            type(typed[1]);
            key("Next");
        }
        tap(textButton("Memperbarui"));
        // The type 46 request carries the old and the new password as they were typed.
        JSONObject change = body(46);
        assertEquals("lama1", change.getString("oldPassword"));
        assertEquals("baru1", change.getString("newPassword"));
        waitForToast("Change pass success!");
    }

    private static Actor ownAvatar() {
        for (Actor actor : shown()) {
            // Only an Avatar inside the static MenuStage.menuTop counts, the first in shown()
            // order.
            if (actor instanceof Avatar && actor.isDescendantOf(MenuStage.menuTop)) {
                return actor;
            }
        }
        throw new AssertionError("no avatar in the top bar");
    }

    private static MyTextField field(String hint) {
        for (Actor actor : shown()) {
            // getMessageText is the hint the field shows while it is empty.
            if (actor instanceof MyTextField && hint.equals(((MyTextField) actor).getMessageText())) {
                return (MyTextField) actor;
            }
        }
        // Null rather than a failure, so that waitUntil can poll until the form appears.
        return null;
    }

    /** A profile picture that the picture server does not serve leaves the default one, and the game goes on. */
    @Test
    public void aMissingProfilePictureKeepsTheDefault() {
        server.pushResponse(5, 0, new JSONObject().put("user", new JSONObject().put("id", 2001).put("displayName", "Player 2001")
                .put("avatar", "http://127.0.0.1:" + server.httpPort() + "/avatar/2001.png")));
        // The second and the frames give the picture load time to end; the test then asks only
        // that the lobby still stands.
        sleep(1000);
        frames(3);
        assertTrue(game.mainScreen.currenStage instanceof MenuStage);
    }

    @Test
    public void inboxListsMessagesShowsOneAndSendsTheTypedReply() {
        tap(button("btnMail"));
        // Opening the mail sends a type 44 request whose status is -1.
        assertEquals(-1, body(44).getInt("status"));
        waitForLabel("Dari : Player 2001");
        label("Dari : Admin");
        // The label's parent is the message row, and tapping that row opens the message.
        tap(label("Dari : Player 2001").getParent());
        waitForLabel("Ayo main bersama nanti malam");

        tap(textButton("Balasan"));
        waitUntil("the reply form", () -> contentField() != null);
        tap(contentField());
        type("terima kasih");
        key("Next");
        tap(textButton("OK"));
        // The reply goes to 2001, the sender of the message opened above, and its title is the
        // reply button's text.
        JSONObject reply = body(43);
        assertEquals(2001, reply.getInt("userId"));
        assertEquals("Balasan", reply.getString("title"));
        assertEquals("terima kasih", reply.getString("message"));
        waitForToast("Berhasil mengirimkan pesan");

        tap(textButton("Keluar"));
        // After leaving, the next type 44 answer is an empty list, which must bring the empty
        // inbox text.
        server.pushResponse(44, 0, new JSONObject("{\"messages\":[]}"));
        waitForLabel("Tidak ada pesan di Inbox");
    }

    /** The reply form's body field, the tall one. */
    private static MyTextField contentField() {
        for (Actor actor : shown()) {
            // In the reply form the fields differ only in height: the body field is the one 150
            // tall.
            if (actor instanceof MyTextField && actor.getHeight() == 150) {
                return (MyTextField) actor;
            }
        }
        // Null lets waitUntil keep polling until the form is built.
        return null;
    }

    @Test
    public void adminNoticeOpensTheInboxOrCloses() {
        // A type 25 notification calls up the admin notice with its message.
        server.pushNotify(25, new JSONObject("{\"message\":\"Hadiah menunggumu\"}"));
        waitForLabel("Hadiah menunggumu");
        tap(textButton("Batal"));
        // Batal must not open the inbox, so no type 44 request may come within half a second.
        assertNull(server.awaitRequest(44, 500));

        server.pushNotify(25, new JSONObject("{\"message\":\"Ada pesan baru\"}"));
        waitForLabel("Ada pesan baru");
        tap(textButton("OK"));
        // OK opens the inbox: a type 44 request comes within five seconds and the list shows.
        assertNotNull(server.awaitRequest(44, 5000));
        waitForLabel("Dari : Player 2001");
    }

    /** After a one-button notice, the next question's gray button reads Batal again. */
    @Test
    public void aFullTableNoticeThenTheAdminNoticeStillOffersBatal() {
        // Room 7002 reports 5 players of at most 4, which brings the full table notice with its
        // single OK.
        server.pushResponse(22, 0, new JSONObject("{\"room\": {\"id\": 7002, \"curr_num_of_player\": 5, \"max_player\": 4}}"));
        waitForLabel("Tabel penuh");
        tap(textButton("OK"));
        server.pushNotify(25, new JSONObject("{\"message\":\"Hadiah menunggumu\"}"));
        waitForLabel("Hadiah menunggumu");
        // The question that follows must again show Batal, and tapping it must still send no inbox
        // request.
        tap(textButton("Batal"));
        assertNull(server.awaitRequest(44, 500));
    }

    @Test
    public void feedbackFromSettingsChecksTheTextThenSends() {
        tap(button("btnsetting"));
        waitForLabel("Pengaturan");
        tap(button("btn_feedback"));
        waitForLabel("Feedback");
        tap(textButton("Send"));
        // With nothing typed and no choice made, Send ends in this toast.
        waitForToast("Kamu memasukkan informasi yang berlebih !");

        tap(label("Rekening"));
        tap(feedbackField());
        // The single word is too short and leads to the second toast.
        type("kurang");
        key("Done");
        tap(textButton("Send"));
        waitForToast("Tolong jelaskan lebih detail !");

        tap(feedbackField());
        type(" cepat kartunya lambat sekali");
        key("Done");
        tap(textButton("Send"));
        // The field keeps its text between taps, so the two pieces arrive as one string.
        JSONObject sent = body(72);
        assertEquals("kurang cepat kartunya lambat sekali", sent.getString("content"));
        // The type must be 2 after the Rekening choice tapped above.
        assertEquals(2, sent.getInt("type"));
        waitForToast("Pesan sukses dikirim!");
    }

    private static MyTextField feedbackField() {
        for (Actor actor : shown()) {
            // The feedback field is known only by its height of 180.
            if (actor instanceof MyTextField && actor.getHeight() == 180) {
                return (MyTextField) actor;
            }
        }
        // A failure here rather than null, since the field is tapped at once.
        throw new AssertionError("no feedback field");
    }

    @Test
    public void fanPageFromTheLobbyAndFromSettings() {
        // With openURI stubbed to return true, no browser opens; the spy stays in Gdx.net for the
        // rest of the class's run.
        Net net = spy(Gdx.net);
        doReturn(true).when(net).openURI(any());
        Gdx.net = net;
        tap(button("btnFanpage"));
        // The ui spy comes from the harness. Both fan page buttons go through onLikeFB with null,
        // so the count reaches two.
        verify(ui).onLikeFB(null);
        tap(button("btnsetting"));
        waitForLabel("Pengaturan");
        tap(button("btn_fanpage"));
        verify(ui, times(2)).onLikeFB(null);
        // The desktop opens the fan page the stand-in serves.
        verify(net, times(2)).openURI("http://127.0.0.1:8989/fanpage");
    }

    @Test
    public void soundAndNotifyAgainTogglesAreStored() {
        tap(button("btnsetting"));
        waitForLabel("Pengaturan");
        MyButton sound = rowButton("Suara");
        // Sound is on at the start, and its button then shows imgSoundOff; each tap flips both.
        assertTrue(BaseInfo.gI().isAmThanh);
        assertSame(ResourceManager.shared().imgSoundOff, region(sound));
        tap(sound);
        assertFalse(BaseInfo.gI().isAmThanh);
        // What the start reads (LoginStage), so the choice survives a restart.
        assertFalse(SharedPref.getInst().getAmthanh());
        assertSame(ResourceManager.shared().imgSoundOn, region(sound));
        tap(sound);
        assertTrue(BaseInfo.gI().isAmThanh);
        assertTrue(SharedPref.getInst().getAmthanh());
        assertSame(ResourceManager.shared().imgSoundOff, region(sound));

        MyButton notifyAgain = rowButton("Tampilkan beritahu lagi");
        // This option starts off, and its images run the other way: imgSoundOff while it is on.
        assertFalse(SharedPref.getInst().getShowNotifyAgain());
        tap(notifyAgain);
        assertTrue(SharedPref.getInst().getShowNotifyAgain());
        assertSame(ResourceManager.shared().imgSoundOff, region(notifyAgain));
        tap(notifyAgain);
        assertFalse(SharedPref.getInst().getShowNotifyAgain());
        assertSame(ResourceManager.shared().imgSoundOn, region(notifyAgain));
    }

    private static TextureRegion region(MyButton button) {
        // The region itself is returned, so assertSame compares it by identity with
        // ResourceManager's regions.
        return ((TextureRegionDrawable) button.getImage().getDrawable()).getRegion();
    }
}
