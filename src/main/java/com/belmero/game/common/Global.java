/*
 * Holds mutable static settings, most starting as empty strings, plus two checks derived from
 * them.
 */
package com.belmero.game.common;

/**
 * Values of this build and of this run, shared by the whole client.
 */
public class Global {
    /** The distributor of this build, sent with every configuration and login call. */
    public static String PROVIDER_CODE = "KINGVIP_ANDROID";
    /** The push service's id of this device, when the platform has one. */
    public static String ONESIGNAL_PLAYER_ID = "";
    /**
     * Null until set, unlike the empty-string fields around it.
     */
    public static String DEVICE_ID;
    public static String MOBILE_CUSTOMCARE = "";
    public static String FANPAGE = "";
    public static String FANPAGEID = "";
    public static String LOCATION = "";
    public static String API_TOKEN = "";
    public static boolean IS_UNDER_REVIEW = false;

    /** Purchases and cash-out stay hidden while this build is under store review. */
    public static boolean isHideRecharge() {
        return IS_UNDER_REVIEW;
    }

    public static boolean isVietNamese() {
        // The constant is compared first, so a null LOCATION gives false instead of throwing.
        return "VN".equals(LOCATION);
    }
}
