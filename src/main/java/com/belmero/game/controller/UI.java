/*
 * Declares the calls that game code makes into the hosting platform layer: analytics events,
 * device and network queries, social login and invites, SMS and phone calls, payments and back
 * navigation. Game code holds a reference of this type and invokes these methods.
 */
package com.belmero.game.controller;

import com.belmero.game.models.GetUserDailyTickOBJ;

public interface UI {
    public void onRate();

    public void sendScreen(String screenName);

    /**
     * Carries the whole purchase record, meaning order id, SKU, item type, raw purchase data and
     * its signature, together with the daily tick id and dice value tied to the purchase.
     */
    public void logFinishedPurchaseEvent(String orderId, String sku,
            String itemType, String purchaseData,
            String signature, int viewDailyTickId,
            double daily_dice);

    /**
     * Each log...Event method takes the same four strings: category, action, label and value.
     * There is one method for each tracked moment in the startup, login, payment and dashboard
     * flows.
     */
    public void logOpenLoginEvent(String category, String action,
            String label, String value);

    public void logOpenFormPaymentEvent(String category, String action,
            String label, String value);

    public void logCloseFormPaymentEvent(String category, String action,
            String label, String value);

    public void logFinishedLoginEvent(String category, String action,
            String label, String value);

    public void logSdkInitializedEvent(String category, String action,
            String label, String value);

    public void logAppLaunchEvent(String category, String action,
            String label, String value);

    public void logOpenDashboardEvent(String category, String action,
            String label, String value);

    public void logCloseDashboardEvent(String category, String action,
            String label, String value);

    /**
     * The country comes back as a single byte code, not as a string.
     */
    public byte getCountry();

    public String[] getOneSignalInfo();

    public String getImei();

    public String getDeviceModel();

    public String getAppPackageName();

    public boolean onCheckNetwork();

    public void onLoginFacebook();

    public void onLogoutFacebook();

    public void onSendSMS(String shortCode, String smsBody);

    public void onSendSMS9029(String shortCode, String smsBody);

    public void onCallPhone(String phone);

    public void onPayment(String strInfo);

    public void onRegister(String username, String id);

    public void inviteFacebook();

    public void onShowInAppPurchase();

    /**
     * Unlike onCheckNetwork, which answers with a boolean, this returns an int whose values are
     * set by the implementation.
     */
    public int checkNetWork();

    public int checkOS();

    public void onCheckPermission();

    public String getProvider();

    public void onLikeFB(GetUserDailyTickOBJ data);

    public void onBackPress();

    public void onPauseDisconnect();

}
