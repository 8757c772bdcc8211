/*
 * Plays one Remi round in six name-ordered steps that share the static remi stage and the server
 * script. The round enters by banner, is refused a discard before drawing, draws once from the
 * pile, and discards one of two selected cards. It then takes the bot's discard, regroups the
 * melds by runs and by sets, and declares the win to read the result dialog. Each step waits for
 * card moves to end before its next tap, since a tap on a moving card could miss.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmero.game.dialog.dialogs.ResultRemiDialog;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.stageCasino.RemiStage;
import com.belmero.game.utils.DataSingleton;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.ArrayList;

/** One scripted Remi round; the methods run in name order, each going on from the last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RemiTest extends CardsHarness {
    /**
     * Set in the first step and read by every later one.
     */
    static RemiStage remi;


    static void pick(Card card) {
        // Clicked 10 px inside the card's left edge at half height, not at its centre.
        clickAt(card, 10, card.getHeight() / 2);
    }

    @Test
    public void a_bannerToTableThenDiscardingBeforeDrawingIsRefused() {
        enterByBanner(28);
        clickWhenReady("playNow");
        waitUntil("the Remi table", () -> game.mainScreen.currenStage instanceof RemiStage);
        remi = (RemiStage) game.mainScreen.currenStage;
        // The hand must hold 7 cards and already be grouped before a card is picked.
        waitUntil("the dealt hand, grouped", () -> remi.players[0].cardHand.size() == 7 && !remi.listDeclare.isEmpty());
        pick(myCard(13, 1));
        // Selecting one card brings up the discard label, which is tapped before any draw.
        waitForLabel("Kartu yang\n dibuang");
        click(label("Kartu yang\n dibuang"));
        waitForToast("Anda harus mendapatkan kartu terlebih dahulu.");
    }

    @Test
    public void b_oneTapOnThePileDrawsOneCard() {
        server.clearReceived();
        click(image("icon_card_up"));
        assertNotNull(server.awaitRequest("28/208", 2000));
        waitUntil("the drawn card in place", () -> myCard(6, 1) != null && !myCard(6, 1).hasActions());
        // Exactly one type 208 request among those received, so one tap draws one card.
        assertEquals(1, server.received().stream().filter(r -> r.getJSONObject("body").optInt("type") == 208).count());
        assertNotNull(label("23"));
    }

    @Test
    public void c_onlyOneSelectedCardIsDiscarded() {
        pick(myCard(13, 1));
        pick(myCard(9, 4));
        // With two cards selected, the discard label is hidden, and tapping cardDis gives the
        // wrong-card toast.
        assertEquals(2, (int) onGdx(() -> remi.players[0].getListCardChoose().size()));
        assertNull(findLabel("Kartu yang\n dibuang"));
        click(image("cardDis"));
        waitForToast("Kartu yang salah");
        // Picking 9/4 again deselects it, leaving only the king selected, so the discard label
        // returns.
        pick(myCard(9, 4));
        server.clearReceived();
        click(label("Kartu yang\n dibuang"));
        JSONObject sent = server.awaitRequest("28/204", 2000).getJSONObject("body");
        assertEquals(13, sent.getJSONArray("cards").getJSONObject(0).getInt("card"));
        // card_end is 0 for this ordinary discard, against 1 when the win is declared in f_.
        assertEquals(0, sent.getInt("card_end"));
        waitUntil("the king left the hand", () -> myCard(13, 1) == null);
        // The bot's discard, card 7, must sit first in listCardFire and stop moving before the
        // next step takes it.
        waitUntil("the bot's discard in place", () -> !remi.listCardFire.isEmpty() && remi.listCardFire.get(0).cardOBJ.card == 7
                && !remi.listCardFire.get(0).hasActions());
    }

    @Test
    public void d_takeTheLastDiscard() {
        server.clearReceived();
        click(onGdx(() -> remi.listCardFire.get(0)));
        // Taking the discard sends 209 carrying that card's value, 7.
        assertEquals(7, server.awaitRequest("28/209", 2000).getJSONObject("body").getJSONObject("card").getInt("card"));
        waitUntil("the taken card in the hand", () -> myCard(7, 1) != null && remi.listCardFire.isEmpty());
    }

    static boolean hasMeld(boolean run) {
        return onGdx(() -> {
            for (ArrayList<Card> suite : remi.listDeclare) {
                // A group counts only with at least 3 cards. With run true, every card must share
                // the first card's face; otherwise every card must share its card value.
                boolean same = suite.size() >= 3;
                for (Card c : suite) {
                    same &= run ? c.cardOBJ.face == suite.get(0).cardOBJ.face : c.cardOBJ.card == suite.get(0).cardOBJ.card;
                }
                if (same) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void e_regroupByRunsAndBySets() {
        assertTrue(hasMeld(false));
        click(button("btnSanh"));
        // After btnSanh, some group shares one face and none shares one card value; btnXam
        // restores a same-value group.
        assertTrue(hasMeld(true));
        assertFalse(hasMeld(false));
        click(button("btnXam"));
        assertTrue(hasMeld(false));
    }

    @Test
    public void f_declareTheWinThenMeldsAndResult() {
        waitForLabel("Pemenang");
        server.clearReceived();
        click(label("Pemenang"));
        // Declaring the win sends 204 with card_end 1, then 211 with the melds.
        assertEquals(1, server.awaitRequest("28/204", 2000).getJSONObject("body").getInt("card_end"));
        JSONObject melds = server.awaitRequest("28/211", 5000);
        assertTrue(melds.getJSONObject("body").getJSONArray("suites").length() > 0);
        waitUntil("the result dialog", () -> ResultRemiDialog.getInstance(game).isShowing);
        ResultRemiDialog result = ResultRemiDialog.getInstance(game);
        waitUntil("the result dialog in place", () -> !result.getGroupDialog().hasActions());
        assertNotNull(label("Bot_A"));
        // Gold after the result is 1002000.
        assertEquals(1002000, DataSingleton.inst().getUserData().gold);
        // each row's score is on screen, apart from the others
        click(label("25 titik"));
        click(label("0 titik"));
        click(button("btn_close_popup"));
        waitUntil("the result dialog closed", () -> !result.isShowing);
    }
}
