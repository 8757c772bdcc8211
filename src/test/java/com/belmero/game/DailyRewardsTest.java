/*
 * Drives the daily reward dialog's tabs, the bankruptcy popup, the lucky wheel and the rate prompt
 * through taps, checking what each sends to server and how the gold changes. Every test starts
 * from a lobby button and taps rows or buttons by text or by region. Between steps
 * server.clearReceived is called, so one step's requests cannot satisfy the next step's check. The
 * platform calls onLikeFB and onRate are stubbed on the ui spy and then verified, and the stored
 * like and rate choices are read back through SharedPref on the game's thread.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.verify;

import com.belmero.game.utils.DataSingleton;
import com.belmero.game.utils.SharedPref;

import org.json.JSONObject;
import org.junit.Test;

/** The daily reward dialog's tabs, the bankruptcy popup, the lucky wheel, rating. */
public class DailyRewardsTest extends RewardsHarness {

    /**
     * Read on the game's thread; the lucky-wheel test uses it as the baseline for the won gold.
     */
    private static long gold() {
        return onGdx(() -> DataSingleton.inst().getUserData().gold);
    }

    /** Opens the daily dialog's tab of that text, which asks for its list. */
    private static void opened(String tab, int rewardType) {
        // The dialog's own 70 request on opening comes first; clearing after it leaves only the
        // tab's 70 for the check below.
        sent("70");
        server.clearReceived();
        tap(tab);
        assertEquals(rewardType, sent("70").getInt("rewardType"));
    }

    @Test
    public void dailyLoginRewardClaimsTheLitDayAndTheStreakChips() {
        tap(shownButton("btnFreeCoin"));
        // The free-coin button opens the dialog on rewardType 3.
        assertEquals(3, sent("70").getInt("rewardType"));
        waitForLabel("Hari 7");
        tap("Hari 1");
        tap("Hari 4");
        // Days 1 and 4 send no claim; only the tap on day 2 does, with type 1 and reward_id 12.
        sentNo("7");
        tap("Hari 2");
        JSONObject claim = sent("7");
        assertEquals(1, claim.getInt("type"));
        assertEquals(12, claim.getInt("reward_id"));
        credited(10000, 1010000);
        // Cleared so that the day 5 tap's 7/2 is read, not day 2's claim.
        server.clearReceived();
        tap("Hari 5");
        assertEquals(22, sent("7/2").getInt("reward_id"));
        credited(100000, 1100000);
    }

    @Test
    public void timeBonusClaimsItsRowAndALockedRowGetsNothing() {
        tap(shownButton("btnFreeCoin"));
        opened("Bonus\nWaktu", 4);
        // The 30-minute row sends 7/4 for reward 42 but no 8 follows and no gold is checked; the
        // 10-minute row's reward 41 is then credited 5000.
        tap("Main 30 menit");
        assertEquals(42, sent("7/4").getInt("reward_id"));
        sentNo("8");
        server.clearReceived();
        tap("Main 10 menit");
        assertEquals(41, sent("7/4").getInt("reward_id"));
        credited(5000, 1005000);
    }

    @Test
    public void bankruptcyPopupOpensTheAidTabWhereOnlyTheLitButtonClaims() {
        // Message 75 carries the aid reward, id 51 with value 20000; the popup's phasanitem1
        // button then opens the dialog on rewardType 5.
        server.pushNotify(75, new JSONObject("{\"reward\": {\"id\": 51, \"rewardType\": 5, \"rewardVal\": 20000}}"));
        tap(shownButton("phasanitem1"));
        assertEquals(5, sent("70").getInt("rewardType"));
        waitForLabel("50K");
        // phasan2 sends no claim, while phasan1 claims reward 51.
        tap(shownButton("phasan2"));
        sentNo("7");
        tap(shownButton("phasan1"));
        assertEquals(51, sent("7/5").getInt("reward_id"));
        credited(20000, 1020000);
        server.clearReceived();
        // Reopening the Bangkrut tab reloads its list; the claimed button dims to an alpha below 1
        // and a second tap on it sends no 7.
        tap("Bangkrut");
        assertEquals(5, sent("70").getInt("rewardType"));
        waitUntil("the claimed aid greyed", () -> button("phasan1").getColor().a < 1);
        tap(shownButton("phasan1"));
        sentNo("7");
    }

    @Test
    public void facebookLikeOpensTheFanPageAndClaims() {
        // Stubbed on the spy so DesktopUI's own onLikeFB does not run; the like flag starts false
        // so the offer shows.
        doNothing().when(ui).onLikeFB(any());
        onGdx(() -> SharedPref.getInst().putLike(false));
        tap(shownButton("btnFreeCoin"));
        opened("Facebook\nBonus", 6);
        waitForLabel("+ 25K Chip");
        tap(shownButton("moibanFB"));
        tap(shownButton("likeFBde"));
        verify(ui).onLikeFB(any());
        assertEquals(62, sent("7/6").getInt("reward_id"));
        credited(25000, 1025000);
        // The like is stored as true after the claim.
        assertTrue(onGdx(() -> SharedPref.getInst().getLike()));
    }

    @Test
    public void vipTabPagesLevelsAndClaimsOnce() {
        tap(shownButton("btnFreeCoin"));
        opened("Vip", 9);
        waitForLabel("Vip 1 - perlu 100 Titik");
        // On the Vip 2 page Ambil is absent; back on Vip 1 the first Ambil claims reward 91.
        tap(shownButton("btNext"));
        waitForLabel("Vip 2 - perlu 500 Titik");
        assertNull(findLabel("Ambil"));
        tap(shownButton("btPrev"));
        waitForLabel("Vip 1 - perlu 100 Titik");
        tap("Ambil");
        assertEquals(91, sent("7/9").getInt("reward_id"));
        credited(100000, 1100000);
        server.clearReceived();
        // A second Ambil brings the already-received toast; a 7/9 still goes out, but no 8.
        tap("Ambil");
        waitForToast("Anda telah menerima hadiah hari ini !");
        sent("7/9");
        sentNo("8");
    }

    @Test
    public void luckyWheelSpinsTheSpinLeftAndAddsTheWonGold() {
        long before = gold();
        tap(shownButton("btnBonus"));
        // The wheel opens with request 97 of type 23 and one spin left; spinning sends type 202
        // and adds 25000000 to the gold read before.
        assertEquals(23, sent("97").getInt("type"));
        waitForLabel("Sisa : 1");
        tap(shownButton("kimquay"));
        assertEquals(202, sent("97/202").getInt("type"));
        waitUntil("the won gold added", () -> DataSingleton.inst().getUserData().gold == before + 25000000);
        server.clearReceived();
        // With no spins left, the toast shows and no 97 is sent.
        tap(shownButton("kimquay"));
        waitForToast("Anda telah keluar dari belokan ...");
        sentNo("97");
    }

    @Test
    public void rateCallsThePlatformAndStoresTheChoice() {
        // onRate is stubbed, and the rate flag starts false so the prompt offers Menilai.
        doNothing().when(ui).onRate();
        onGdx(() -> SharedPref.getInst().putRate(false));
        tap(shownButton("rateus"));
        tap("Menilai");
        verify(ui).onRate();
        assertTrue(onGdx(() -> SharedPref.getInst().getRate()));
        // Rating must not send any claim: nothing the server received holds a type of 7.
        assertFalse(server.received().toString().contains("\"type\":7"));
    }
}
