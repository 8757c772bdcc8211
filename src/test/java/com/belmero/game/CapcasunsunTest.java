/*
 * Plays one scripted round at the Capcasunsun table, a MauBinhStage, against the server's rules.
 * JUnit runs the test methods in name order, a_ to f_, and each one starts from the screen the
 * previous one left: sorted hands, a submit, the guide, a withdrawal, a reopen and the result.
 * Running one method alone, or renaming methods so the order changes, breaks the chain. drag
 * builds a finger drag from touch events, and settle waits for card animations, so positions are
 * read only once cards rest.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.belmero.game.controller.ResourceManager;
import com.belmero.game.stagegame.card.Card;
import com.belmero.game.stagegame.stageCasino.MauBinhStage;
import com.belmero.game.utils.DataSingleton;

import org.json.JSONArray;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One scripted Capcasunsun round; the methods run in name order, each going on from the last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CapcasunsunTest extends CardsHarness {
    /**
     * Static so that it outlives the per-method instances JUnit creates; set in the first test
     * once the table shows.
     */
    static MauBinhStage table;


    /**
     * A card's move runs as actions, so getY read before they finish would catch it in flight.
     */
    static void settle(Card card) {
        waitUntil("the card in place", () -> !card.hasActions());
    }

    /**
     * Drags card onto the middle of target as a finger would: it presses the card where the hit
     * test finds it, on screen, moves in small steps and lets go there.
     */
    static void drag(Card card, Card target) {
        Vector2 from = centre(card);
        Vector2 to = centre(target);
        // Checks reach first, so a covered card fails with its position instead of dragging
        // whatever lies on top of it.
        assertTrue(card + " is off screen or covered at " + from, reached(card));
        // Events go to the actor the hit test found, which may be a child of card, as a real touch
        // would.
        Actor hit = topHit(from);
        // The whole gesture runs as one task on the game's thread, so no frame runs between the
        // press, the moves and the release.
        onGdx(() -> {
            fire(hit, InputEvent.Type.touchDown, from);
            for (int step = 1; step <= 10; step++) {
                // Step 5 puts the finger at from.lerp(to, 0.5), halfway; cpy keeps from unchanged
                // for the steps after it.
                fire(hit, InputEvent.Type.touchDragged, from.cpy().lerp(to, step / 10f));
            }
            fire(hit, InputEvent.Type.touchUp, to);
        });
        // The two cards trade places, so both must stop moving before either position is compared.
        settle(card);
        settle(target);
    }

    @Test
    public void a_arrangeTheHandsByTappingAndDragging() {
        loginQuickPlay();
        waitUntil("the lobby list", () -> game.mainScreen.menuStage.listGame != null && !game.mainScreen.menuStage.listGame.isEmpty());
        // The lobby entry is found by its icon region and tapped only once it stops sliding and
        // nothing covers it.
        clickWhenReady(() -> findImage(ResourceManager.shared().getTextureRegion("icon_lobby13")));
        clickWhenReady("playNow");
        waitUntil("the Capcasunsun table", () -> game.mainScreen.currenStage instanceof MauBinhStage);
        table = (MauBinhStage) game.mainScreen.currenStage;
        waitForLabel("Selesai");
        // dealt as 3 4 4 6 7 / 9 9 10 J Q / K A 2: a pair of fours under a pair of nines
        assertNotNull(label("Tidak valid"));
        // Cards are looked up by value and face in my hand, so a missing card comes back null.
        Card three = myCard(3, 2);
        Card nine = myCard(9, 2);
        float threeY = three.getY();
        // Tapping the three and then the nine swaps them: the nine ends at the three's former
        // height, within 0.1.
        click(three);
        click(nine);
        settle(three);
        assertEquals(threeY, nine.getY(), 0.1f);
        // That swap alone still leaves the hands marked invalid.
        assertNotNull(label("Tidak valid"));
        Card ace = myCard(1, 1);
        float aceY = ace.getY();
        // the ace, dragged onto the three, swaps with it
        drag(ace, three);
        // After the drag the three sits at the ace's former height.
        assertEquals(aceY, three.getY(), 0.1f);
        // now 9 4 4 6 7 / A 9 10 J Q / K 3 2
        assertNull(findLabel("Tidak valid"));
    }

    @Test
    public void b_selesaiSubmits() {
        // Cleared so that awaitRequest can only see what this tap sends.
        server.clearReceived();
        click(label("Selesai"));
        // The body's suites array holds the hands; the first must have 5 cards and the third 3,
        // within two seconds.
        JSONArray hands = server.awaitRequest("28/211", 2000).getJSONObject("body").getJSONArray("suites");
        assertEquals(5, hands.getJSONArray(0).length());
        assertEquals(3, hands.getJSONArray(2).length());
        // After the submit, Urutkan lagi replaces Selesai.
        waitForLabel("Urutkan lagi");
        assertNull(findLabel("Selesai"));
    }

    /** After the submit: while sorting, the overlay (bg_chon_game, the lobby's full-screen background) covers the help button. */
    @Test
    public void c_theRulesGuideOpensAndCloses() {
        Image guide = image("mb_guide");
        click(button("iconhelp"));
        // The guide slides in until its right edge meets x 540, the screen width, and out again to
        // x 540; hasActions keeps a mid-slide position from counting.
        waitUntil("the guide in view", () -> !guide.hasActions() && guide.getX() == 540 - guide.getWidth());
        click(guide);
        waitUntil("the guide away", () -> !guide.hasActions() && guide.getX() == 540);
    }

    /** The first press of the button after a submit withdraws it, also when Ubahan was never pressed. */
    @Test
    public void d_urutkanLagiWithdraws() {
        click(label("Urutkan lagi"));
        // The press sends 28/218 within two seconds, and Selesai comes back.
        assertNotNull(server.awaitRequest("28/218", 2000));
        waitForLabel("Selesai");
    }

    @Test
    public void e_ubahanReopensThenSwapsTheFirstTwoHands() {
        Card nine = myCard(9, 2);
        float y = nine.getY();
        // Two presses of Ubahan; afterwards the nine must have left its height and the hands must
        // read invalid again.
        click(label("Ubahan"));
        click(label("Ubahan"));
        settle(nine);
        assertTrue(nine.getY() != y);
        assertNotNull(label("Tidak valid"));
    }

    @Test
    public void f_theComparisonAndTheResult() {
        click(label("Selesai"));
        // The round is taken as over once the gold reaches 1003000, and a +1 label must show.
        waitUntil("the result", () -> DataSingleton.inst().getUserData().gold == 1003000);
        assertNotNull(label("+1"));
    }
}
