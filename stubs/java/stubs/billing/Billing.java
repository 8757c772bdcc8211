package stubs.billing;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A stand-in for the store's billing, for local runs and tests: nothing is ever charged. A
 * purchase answers "not paid" (null), unless a test has called payNextPurchase(), in which case
 * the next purchase answers paid with a purchase record that the launcher hands to
 * ClientSender.requestIAP (IAPRequest.productId, token, transId, transDate, packageName, receipt).
 */
public final class Billing {

    /** A paid purchase, as the store would report it. */
    public static final class Purchase {
        public final String productId;
        public final String token;
        public final String orderId;
        public final String transDate;
        public final String packageName;
        public final String receipt;

        Purchase(String productId, String token, String orderId, String transDate, String packageName) {
            this.productId = productId;
            this.token = token;
            this.orderId = orderId;
            this.transDate = transDate;
            this.packageName = packageName;
            this.receipt = "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + productId
                    + "\",\"purchaseToken\":\"" + token + "\"}";
        }

        @Override
        public String toString() {
            return "Purchase{productId=" + productId + ", orderId=" + orderId + "}";
        }
    }

    /** The package name put in purchase records. */
    public static volatile String packageName = "com.belmero.game";

    private static final AtomicBoolean payNext = new AtomicBoolean(false);
    private static final AtomicInteger orders = new AtomicInteger();

    private Billing() {
    }

    /** For tests only: the next purchase() is paid. */
    public static void payNextPurchase() {
        payNext.set(true);
    }

    /** For tests only: forgets a payNextPurchase() that was not used. */
    public static void reset() {
        payNext.set(false);
    }

    /** Buys a product: null (not paid), or the purchase record after payNextPurchase(). */
    public static Purchase purchase(String productId) {
        if (!payNext.getAndSet(false)) {
            System.out.println("[billing stand-in] purchase of " + productId + ": not paid");
            return null;
        }
        Purchase p = new Purchase(productId, "stand-in-purchase-token-" + UUID.randomUUID(),
                "STUB." + String.format("%04d", orders.incrementAndGet()),
                String.valueOf(System.currentTimeMillis()), packageName);
        System.out.println("[billing stand-in] purchase of " + productId + ": paid, " + p.orderId);
        return p;
    }
}
