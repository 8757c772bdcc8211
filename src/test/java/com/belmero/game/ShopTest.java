/*
 * Covers each way into the shop and each way to pay: IAP, SMS with a PIN, voucher and gift code.
 * Every payment ends with credited(), whose totals are always 1,000,000 plus the change, so each
 * test expects to start from that balance.
 */
package com.belmero.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmero.game.actor.MyTextField;
import com.belmero.game.utils.DataSingleton;

import org.json.JSONObject;
import org.junit.Test;

import stubs.billing.Billing;

/** The shop's ways in, its tabs and every way to pay, with cash-out open. */
public class ShopTest extends RewardsHarness {

    /** Types into the shown text field, as the in-game keyboard does. */
    private static void type(String text) {
        // Runs on the game thread, so the field is not changed while a frame is being drawn.
        onGdx(() -> {
            for (Actor actor : shown()) {
                if (actor instanceof MyTextField) {
                    ((MyTextField) actor).setText(text);
                    // Only the first text field found is filled.
                    return;
                }
            }
            throw new AssertionError("no text field shown");
        });
    }

    @Test
    public void shopOpensFromTheShopButtonTheGoldButtonAndTheBankruptcyPopup() {
        tap(shownButton("toko"));
        sent("54");
        waitForLabel("Rp.20K");
        for (String tab : new String[] {"IAP", "Kode hadiah", "SMS", "MogPlay"}) {
            assertNotNull(exactLabel(tab));
        }
        tap(shownButton("btn_close_popup"));
        // The shop counts as closed once its last tab label is gone.
        waitUntil("the shop closed", () -> exactLabel("MogPlay") == null);
        tap(shownButton("btn_nap_tien"));
        waitForLabel("MogPlay");
        tap(shownButton("btn_close_popup"));
        waitUntil("the shop closed", () -> exactLabel("MogPlay") == null);
        // Cleared so that the next sent("54") is answered by the tap on the popup button, not by
        // the earlier openings.
        server.clearReceived();
        // The pushed notify is what makes the button tapped next show.
        server.pushNotify(75, new JSONObject("{\"reward\": {\"id\": 51, \"rewardType\": 5, \"rewardVal\": 20000}}"));
        tap(shownButton("phasanitem2"));
        sent("54");
        waitForLabel("MogPlay");
    }

    @Test
    public void inAppPurchaseCreditsOnlyAPaidPurchase() {
        tap(shownButton("toko"));
        tap("IAP");
        sent("108/1");
        tap("100.000 Chip");
        // With no payment queued, the first tap sets the recharge amount but sends nothing.
        sentNo("80");
        assertEquals("10000", game.moneyReCharge);
        // Queues a paid result, so only the second tap reaches the server.
        Billing.payNextPurchase();
        tap("100.000 Chip");
        JSONObject purchase = sent("80");
        assertEquals("chip_10k", purchase.getString("productId"));
        assertNotNull(purchase.getString("token"));
        // 1,000,000 plus 100,000 gives 1,100,000.
        credited(100000, 1100000);
    }

    @Test
    public void smsTopUpSendsTheNumberAndShowsTheReplyThenThePinForm() {
        tap(shownButton("toko"));
        tap("Rp.10K");
        waitForLabel("Masukkan nomor telepon");
        tap("Kirim");
        waitForToast("Masukkan nomor telepon");
        // An empty number is refused in the client, so nothing is sent.
        sentNo("109");
        type("081234567890");
        tap("Kirim");
        JSONObject sms = sent("109");
        assertEquals(10000, sms.getLong("money"));
        assertEquals("081234567890", sms.getString("phone"));
        waitForLabel("Kirim SMS GAPLE 10000 ke 99899 dari 081234567890");
        // Cleared before OK, so sent("54") matches the shop reopening after the dialog.
        server.clearReceived();
        tap("OK");
        sent("54");

        tap("Rp.20K");
        type("081234567890");
        tap("Kirim");
        assertEquals(20000, sent("109").getLong("money"));
        waitForLabel("Masukkan PIN yang didapat melalui SMS");
        // Clears the field so the empty-PIN check can be tried.
        type("");
        tap("Kirim");
        waitForToast("Masukkan PIN yang didapat melalui SMS");
        sentNo("110");
        type("4321");
        tap("Kirim");
        JSONObject pin = sent("110");
        assertEquals("X1", pin.getString("ximpayId"));
        assertEquals("4321", pin.getString("code"));
        // The same starting balance plus 24,000 gives 1,024,000.
        credited(24000, 1024000);
    }

    @Test
    public void voucherTopUpSendsTheCodeShowsAFailureAndOpensTheVoucherPage() {
        // A spy with openURI stubbed to true opens no browser, yet records the call for the verify
        // at the end.
        Net net = spy(Gdx.net);
        doReturn(true).when(net).openURI(anyString());
        Gdx.net = net;
        tap(shownButton("toko"));
        tap("MogPlay");
        assertEquals(0, sent("108/0").getInt("type"));
        tap("Rp.50K");
        waitForLabel("Masukan kode voucher Mogplay");
        tap("Kirim");
        waitForToast("Silakan masukkan kode voucher");
        sentNo("55");
        type("SALAH");
        tap("Kirim");
        waitForToast("Kode voucher tidak valid");
        // Cleared after the rejected code, so sent("55") returns the request carrying the accepted
        // one.
        server.clearReceived();
        type("MOG-123");
        tap("Kirim");
        assertEquals("MOG-123", sent("55").getString("pin"));
        credited(10000, 1010000);
        tap("Beli voucher");
        verify(net).openURI("https://www.indomog.com/mogplay-p2");
    }

    @Test
    public void giftCodeIsSentAndAnEmptyOneIsAskedFor() {
        tap(shownButton("toko"));
        tap("Kode hadiah");
        waitForLabel("Kode hadiah diterima dari");
        tap("Kirim");
        waitForToast("Silakan masukkan kode hadiah");
        sentNo("103");
        type("GAPLE2024");
        tap("Kirim");
        assertEquals("GAPLE2024", sent("103").getString("code"));
        credited(50000, 1050000);
        // Read on the game thread, so the value reflects the same frame the label came from.
        assertEquals(1050000, (long) onGdx(() -> DataSingleton.inst().getUserData().gold));
        // The SMS form must not be left over from another tab.
        assertNull(exactLabel("Masukkan nomor telepon"));
    }
}
