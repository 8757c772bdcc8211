/*
 * Checks that with cash-out closed the shop loads only the IAP list, and that the request that
 * loads the other tabs is never sent.
 */
package com.belmero.game;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The shop with cash-out closed (the build's version under review): only the IAP tab shows. */
public class ShopClosedTest extends RewardsHarness {
    static {
        System.setProperty("test.rules", "src/test/resources/rules/cash-out-closed.json");
    }

    @Test
    public void withCashOutClosedTheShopShowsOnlyInAppPurchases() {
        tap(shownButton("toko"));
        sent("108/1");
        waitForLabel("100.000 Chip");
        waitForLabel("IAP");
        for (String tab : new String[] {"Kode hadiah", "SMS", "MogPlay"}) {
            assertNull(exactLabel(tab));
        }
        // The request that opens the full shop must not follow within half a second.
        sentNo("54");
    }
}
