package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belmero.game.stagegame.stageCasino.BauCuaStage;
import com.belmero.game.utils.DataSingleton;

import org.junit.Test;

/** One scripted Dadukoprok round: a bet on a pot, then the result through CasinoStage's handler (X2, X5). */
public class DadukoprokTest extends CardsHarness {

    @Test
    public void aBetThenTheResultAndTheWinnings() {
        enterByBanner(20);
        waitUntil("the Dadukoprok table", () -> game.mainScreen.currenStage instanceof BauCuaStage);
        BauCuaStage table = (BauCuaStage) game.mainScreen.currenStage;
        waitForToast("Dealer mulai pasang taruhan");
        tapUncovered(onGdx(() -> table.btnPot[16]));
        assertEquals(17, server.awaitRequest("28/214", 2000).getJSONObject("body").getInt("pot"));
        waitUntil("my chips and the others' on the pot", () -> table.btnPot[16].money == 2000);
        server.clearReceived();
        tapUncovered(onGdx(() -> table.btnPot[16]));
        assertNotNull(server.awaitRequest("28/214", 2000));
        waitForToast("Tidak dapat memasang taruhan");
        waitUntil("the winnings", () -> DataSingleton.inst().getUserData().gold == 1010000);
        waitUntil("the pots settled", () -> table.btnPot[16].money == 0 && table.btnPot[16].mymoney == 0);
        waitForToast("Harap tunggu permainan baru");
    }
}
