/*
 * Implements the UI platform interface for desktop runs, where most calls have nothing to act on
 * and are only written to the libGDX log under the tag DesktopUI. Only sign-in and payment reach
 * the server: each takes the result of a local call and sends it through ClientSender. Device
 * identity comes from system properties and a preferences entry. The network is always reported
 * present. Rating or liking opens Global.FANPAGE in the browser.
 */
package com.belmero.game.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.belmero.game.common.Global;
import com.belmero.game.controller.UI;
import com.belmero.game.models.GetUserDailyTickOBJ;
import com.belmero.game.models.iap.IAPRequest;
import com.belmero.game.netutils.socket.ClientSender;
import com.belmero.game.utils.DataSingleton;

import java.util.UUID;

import stubs.billing.Billing;
import stubs.facebook.FacebookSignIn;

/**
 * The desktop's side of the game: the device, the Facebook sign-in and the store (both
 * stand-ins, see stubs/), the links it opens; analytics go to the log.
 */
public class DesktopUI implements UI {
    private static final String TAG = "DesktopUI";

    private void log(String message) {
        Gdx.app.log(TAG, message);
    }

    @Override
    public void onRate() {
        Gdx.net.openURI(Global.FANPAGE);
    }

    @Override
    public void sendScreen(String screenName) {
        // Analytics calls only log, and nothing is sent anywhere.
        log("screen " + screenName);
    }

    @Override
    public void logFinishedPurchaseEvent(String orderId, String sku, String itemType, String purchaseData,
            String signature, int viewDailyTickId, double daily_dice) {
        log("finished purchase " + orderId + " " + sku + " " + itemType + " " + purchaseData + " " + signature + " "
                + viewDailyTickId + " " + daily_dice);
    }

    private void logEvent(String event, String category, String action, String label, String value) {
        // Fields are joined by single spaces, so a null argument shows as the word null.
        log(event + " " + category + " " + action + " " + label + " " + value);
    }

    @Override
    public void logOpenLoginEvent(String category, String action, String label, String value) {
        logEvent("open login", category, action, label, value);
    }

    @Override
    public void logOpenFormPaymentEvent(String category, String action, String label, String value) {
        logEvent("open payment", category, action, label, value);
    }

    @Override
    public void logCloseFormPaymentEvent(String category, String action, String label, String value) {
        logEvent("close payment", category, action, label, value);
    }

    @Override
    public void logFinishedLoginEvent(String category, String action, String label, String value) {
        logEvent("finished login", category, action, label, value);
    }

    @Override
    public void logSdkInitializedEvent(String category, String action, String label, String value) {
        logEvent("sdk initialized", category, action, label, value);
    }

    @Override
    public void logAppLaunchEvent(String category, String action, String label, String value) {
        logEvent("app launch", category, action, label, value);
    }

    @Override
    public void logOpenDashboardEvent(String category, String action, String label, String value) {
        logEvent("open dashboard", category, action, label, value);
    }

    @Override
    public void logCloseDashboardEvent(String category, String action, String label, String value) {
        logEvent("close dashboard", category, action, label, value);
    }

    @Override
    public byte getCountry() {
        return 0;
    }

    @Override
    public String[] getOneSignalInfo() {
        // An empty array, since there is no push id on a desktop.
        return new String[0];
    }

    /**
     * The system property device.id for this run, where it is set (an empty one too); else an id
     * made once and kept in the preferences.
     */
    @Override
    public String getImei() {
        // A -Ddevice.id on the command line takes over, which lets two desktop clients run as
        // different devices.
        String id = System.getProperty("device.id");
        if (id != null) {
            return id;
        }
        Preferences preferences = Gdx.app.getPreferences("device");
        // The id is made only when it is missing, and flush writes it out so that the next run
        // reads the same one.
        if (!preferences.contains("id")) {
            preferences.putString("id", UUID.randomUUID().toString());
            preferences.flush();
        }
        return preferences.getString("id");
    }

    @Override
    public String getDeviceModel() {
        // For example "Linux amd64".
        return System.getProperty("os.name") + " " + System.getProperty("os.arch");
    }

    @Override
    public String getAppPackageName() {
        return "com.belmero.game";
    }

    @Override
    public boolean onCheckNetwork() {
        // Always true here, just as checkNetWork always returns the same value.
        return true;
    }

    /**
     * Signs in through the sign-in stand-in and logs in with what it gives, as a platform does
     * when its sign-in returns.
     */
    @Override
    public void onLoginFacebook() {
        // The account is stored in DataSingleton before the request goes out, so it is already set
        // for whatever runs after the request.
        FacebookSignIn.Account account = FacebookSignIn.signIn();
        DataSingleton.inst().fbID = account.id;
        DataSingleton.inst().fbToken = account.token;
        // The device model built by getDeviceModel goes along with the id and token.
        ClientSender.getInst().requestFBLogin(account.id, account.token, getDeviceModel());
    }

    @Override
    public void onLogoutFacebook() {
        log("facebook logout");
    }

    @Override
    public void onSendSMS(String shortCode, String smsBody) {
        log("no SMS on a desktop: " + shortCode + " " + smsBody);
    }

    @Override
    public void onSendSMS9029(String shortCode, String smsBody) {
        // Takes the same path as onSendSMS, so it only logs.
        onSendSMS(shortCode, smsBody);
    }

    @Override
    public void onCallPhone(String phone) {
        log("no phone calls on a desktop: " + phone);
    }

    /**
     * Buys the product through the billing stand-in; a paid purchase goes to the server as a
     * platform sends it.
     */
    @Override
    public void onPayment(String productId) {
        Billing.Purchase purchase = Billing.purchase(productId);
        // A null purchase means nothing was paid, and no request is sent.
        if (purchase == null) {
            log("purchase of " + productId + " not paid");
            return;
        }
        IAPRequest request = new IAPRequest();
        request.packageName = purchase.packageName;
        request.productId = purchase.productId;
        request.token = purchase.token;
        // provider comes from Global.PROVIDER_CODE through getProvider.
        request.provider = getProvider();
        // item and productId both carry the product id, and transId carries the order id.
        request.item = purchase.productId;
        request.transId = purchase.orderId;
        request.transDate = purchase.transDate;
        request.receipt = purchase.receipt;
        ClientSender.getInst().requestIAP(request);
    }

    @Override
    public void onRegister(String username, String id) {
        log("register " + username + " " + id);
    }

    @Override
    public void inviteFacebook() {
        log("no Facebook invitations on a desktop");
    }

    @Override
    public void onShowInAppPurchase() {
        log("the store's own list is not shown on a desktop");
    }

    @Override
    public int checkNetWork() {
        return 1;
    }

    @Override
    public int checkOS() {
        return 0;
    }

    @Override
    public void onCheckPermission() {
        log("a desktop asks no permission");
    }

    @Override
    public String getProvider() {
        return Global.PROVIDER_CODE;
    }

    @Override
    public void onLikeFB(GetUserDailyTickOBJ data) {
        // The data argument is not used; liking only opens the page.
        Gdx.net.openURI(Global.FANPAGE);
    }

    @Override
    public void onBackPress() {
        log("back");
    }

    @Override
    public void onPauseDisconnect() {
        log("pause");
    }
}
