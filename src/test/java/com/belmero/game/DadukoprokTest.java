/*
 * Plays one Dadukoprok round, a BauCuaStage reached through a banner for lobby game 20. It bets on
 * pot 16 and waits for that pot's total, then bets once on each of the 21 pots and expects the
 * closing toast, the payout in gold, emptied pots and the wait-for-next-round toast. bet taps a
 * pot button and returns the pot number the server received in request 28/214; for pot index i it
 * must be i + 1.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;

import com.belmero.game.stagegame.stageCasino.BauCuaStage;
import com.belmero.game.utils.DataSingleton;

import org.junit.Test;

/** One scripted Dadukoprok round: bets on its pots, then the result through CasinoStage's handler. */
public class DadukoprokTest extends CardsHarness {

    static int bet(BauCuaStage table, int pot) {
        // Clearing first makes awaitRequest return this tap's request, not an earlier bet.
        server.clearReceived();
        click(onGdx(() -> table.btnPot[pot]));
        return server.awaitRequest("28/214", 2000).getJSONObject("body").getInt("pot");
    }

    @Test
    public void betsOnEveryPotThenTheResultAndTheWinnings() {
        enterByBanner(20);
        waitUntil("the Dadukoprok table", () -> game.mainScreen.currenStage instanceof BauCuaStage);
        BauCuaStage table = (BauCuaStage) game.mainScreen.currenStage;
        waitForToast("Dealer mulai pasang taruhan");
        assertEquals(17, bet(table, 16));
        // 2000 on pot 16 counts this bet together with the other players' chips, per the wait's
        // text.
        waitUntil("my chips and the others' on the pot", () -> table.btnPot[16].money == 2000);
        // every pot, the animals, the pairs on the board and beside it, bets its own id; betting has closed
        for (int pot = 0; pot < 21; pot++) {
            assertEquals(pot + 1, bet(table, pot));
        }
        waitForToast("Tidak dapat memasang taruhan");
        // Both the winnings and the cleared pots are waited for, since they arrive after the last
        // bet's request.
        waitUntil("the winnings", () -> DataSingleton.inst().getUserData().gold == 1010000);
        waitUntil("the pots settled", () -> table.btnPot[16].money == 0 && table.btnPot[16].mymoney == 0);
        waitForToast("Harap tunggu permainan baru");
    }
}
