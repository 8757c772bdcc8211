/*
 * Plays one MiniDice round in four steps that share the static dice stage and the server script.
 * The first enters by banner and picks the 5000 chip. The second bets and meets two refusals, the
 * third opens the player list, and the fourth sees betting close and the result pay out. Ordering
 * the methods by name keeps the sequence; run alone, a later method fails because dice is set only
 * in the first.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmero.game.info.BaseInfo;
import com.belmero.game.stagegame.stageCasino.MiniDiceStage;
import com.belmero.game.stagegame.stageCasino.xocdia.BetButton;
import com.belmero.game.utils.DataSingleton;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One scripted MiniDice round; the methods run in name order, each going on from the last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MiniDiceTest extends CardsHarness {
    /**
     * Set in a_bannerToTableThenChooseAChipValue and read by all later steps; it stays null if
     * that step fails.
     */
    static MiniDiceStage dice;

    /** Taps pot (0-based) and gives the bet request sent. */
    static JSONObject bet(int pot) {
        // Cleared first, so the awaited 28/214 is this tap's request.
        server.clearReceived();
        click(onGdx(() -> dice.btnPot[pot]));
        JSONObject sent = server.awaitRequest("28/214", 2000);
        assertNotNull(sent);
        return sent.getJSONObject("body");
    }

    @Test
    public void a_bannerToTableThenChooseAChipValue() {
        enterByBanner(29);
        waitUntil("the MiniDice table", () -> game.mainScreen.currenStage instanceof MiniDiceStage);
        dice = (MiniDiceStage) game.mainScreen.currenStage;
        waitForToast("Dealer mulai pasang taruhan");
        BetButton chip = null;
        for (Actor actor : shown()) {
            // Keeps the last shown chip whose betValue is 5000; if none is found, chip stays null
            // and the click fails.
            if (actor instanceof BetButton && ((BetButton) actor).betValue == 5000) {
                chip = (BetButton) actor;
            }
        }
        click(chip);
        assertTrue(chip.isSelected);
        // Index 7 is the eighth pot, the "pot 8" of the next step.
        assertEquals(5000, bet(7).getInt("bet"));
    }

    @Test
    public void b_betOnAPotThenTheRefusals() {
        // 6000 on pot 8 is this player's 5000 plus 1000 from the others in the script.
        waitUntil("my chips and the others' on pot 8", () -> dice.btnPot[7].lbmoney.getText().toString().equals(BaseInfo.formatMoney(6000)));
        assertEquals(BaseInfo.formatMoney(5000), onGdx(() -> dice.btnPot[7].lbMymoney.getText().toString()));
        // Pot index 5 still sends a request, but the answer is a refusal for lack of money.
        bet(5);
        waitForToast("Tidak memiliki uang yang cukup untuk bertaruh!");
        // Index 6 goes out as pot 7, so the body's pot is 1-based; the server refuses a bet on a
        // fourth gate.
        assertEquals(7, bet(6).getInt("pot"));
        waitForToast("kamu dapat memasang taruhan maksimum 3 gates");
    }

    @Test
    public void c_thePlayerListTab() {
        // closed, the list shows only its right-hand 55 px at the left edge
        clickAt(dice.listPlayerGroup, dice.listPlayerGroup.getWidth() - 27, dice.listPlayerGroup.getHeight() / 2);
        waitUntil("the list slid in", () -> dice.listPlayerGroup.isOpen && !dice.listPlayerGroup.hasActions());
        click(label("Bot_A"));
    }

    @Test
    public void d_betsCloseThenTheResultAndTheNextRound() {
        waitForToast("Dealer berhenti memasang taruhan");
        bet(7);
        waitForToast("Tidak dapat memasang taruhan");
        // The round's winnings bring gold to 1010000.
        waitUntil("the winnings", () -> DataSingleton.inst().getUserData().gold == 1010000);
        assertNotNull(label("14"));
        // the history shows the three dice (3, 5, 6) on screen
        for (int face : new int[]{3, 5, 6}) {
            // Clicking each dice image fails if that face is not shown.
            click(image("LSdice" + face));
        }
        waitForToast("Harap tunggu permainan baru");
    }
}
