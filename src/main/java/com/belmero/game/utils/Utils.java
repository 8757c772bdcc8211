/*
 * Static helpers used across the client: platform and device identifiers, compact money
 * formatting, text measurement with libGDX glyph layouts, Gson-based JSON parsing, event logging
 * through MainGame's ui, and opening a URL built from product and price. formatMoney builds on
 * coinToString and convertToListObject builds on convertToObject. The lazily created glyphLayout
 * and gson are each shared by all callers.
 */
package com.belmero.game.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.google.gson.Gson;
import com.belmero.game.MainGame;
import com.belmero.game.common.Global;
import com.belmero.game.controller.ResourceManager;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    private static GlyphLayout glyphLayout;
    static Gson gson;
    static volatile int retryCount = 0;

    public static String getPlatformString() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            return "Android";
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            return "iOS";
        }
        return "PC";
    }

    /**
     * Returns 1 for iOS and 2 for Android or any other platform.
     */
    public static int getPlatformInt() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            return 2;
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            return 1;
        }
        return 2;
    }

    /**
     * Replaces a null Global.DEVICE_ID with an empty string, so callers never receive null.
     */
    public static String getDeviceId() {
        if (Global.DEVICE_ID == null || Global.DEVICE_ID.length() <= 0) {
            Global.DEVICE_ID = "";
        }
        return Global.DEVICE_ID;
    }

    /**
     * Joins os.name, os.version and os.arch with '|' separators, using fixed fallbacks for absent
     * properties, and hashes the result into a hex string.
     */
    private static String deviceIDRender() {
        StringBuilder sb = new StringBuilder();
        sb.append(System.getProperty("os.name") != null ? System.getProperty("os.name") : "cardgame");
        sb.append("|");
        sb.append(System.getProperty("os.version") != null ? System.getProperty("os.version") : "androidios");
        sb.append("|");
        sb.append(System.getProperty("os.arch") != null ? System.getProperty("os.arch") : "64bit");
        sb.append("|");
        return md5Render(sb.toString());
    }

    /**
     * Hashes the UTF-8 bytes with MD5, falling back to the platform charset, and returns 32
     * lowercase hex characters, or null if MD5 cannot be created.
     */
    private static String md5Render(String md5) {
        byte[] source = null;
        try {
            source = md5.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            source = md5.getBytes();
        }
        char[] HEX_TABLE = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            MessageDigest md = MessageDigest
                    .getInstance("MD5");
            md.update(source);
            byte tmp[] = md.digest();
            char result[] = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // The byte is sign-extended to int before the shift, and masking with 0xf keeps
                // only the high nibble, so a negative byte such as 0xF3 still gives 'f' then '3'.
                result[k++] = HEX_TABLE[byte0 >>> 4 & 0xf];
                result[k++] = HEX_TABLE[byte0 & 0xf];
            }
            String ouput = new String(result);
            if (ouput.length() > 32) {
                ouput = ouput.substring(0, 31);
            }
            return ouput;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String group(String txt) {
        String result = "";
        for (int i = 0; i < txt.length(); i++) {
            if (i % 6 == 0 && i > 0) {
                result = "" + result;
            }
            result += txt.charAt(i);
        }
        return result;
    }

    /**
     * Linear membership test; each element is unboxed for the comparison, so a null element throws
     * NullPointerException.
     */
    static boolean conditions(List<Integer> values, int val) {
        for (Integer i : values) {
            if (i == val) return true;
        }
        return false;
    }

    /**
     * Overwrites uuid.txt in local storage rather than appending; readUUID reads the same file
     * back.
     */
    public void saveUUID(String uuid) {
        Gdx.files.local("uuid.txt").writeString(String.valueOf(uuid), false);
    }

    public String readUUID() {
        return Gdx.files.local("uuid.txt").readString();
    }

    public static void main(String[] args) {

    }

    /**
     * Truncates rather than rounds: 25600 gives "25K", 3400000 gives "3M", and values below 10000
     * come back as plain digits.
     */
    public static String formatNumber(long money) {
        String sMoney = String.valueOf(money);
        if (money >= 10000 && money < 1000000) {
            sMoney = money / 1000+"K";
        } else if (money >= 1000000) {
            sMoney = money / 1000000+"M";
        }
        return sMoney;
    }

    /**
     * Shows at most one decimal, taken from the digit after the leading group and truncated: 1500
     * gives "1.5K", 2000 gives "2K" and 2300000 gives "2.3M". Values below 1000 stay plain.
     */
    public static String formatMoneyNew(long money) {
        String sMoney = String.valueOf(money);
        if (money >= 1000 && money < 1000000) {
            String end = sMoney.substring(sMoney.length() - 3, sMoney.length() - 2);
            if (end.equals("0")) sMoney = money / 1000 + "K";
            else sMoney = money / 1000 + "." + end + "K";
        } else if (money >= 1000000) {
            String end = sMoney.substring(sMoney.length() - 6, sMoney.length() - 5);
            if (end.equals("0")) sMoney = money / 1000000 + "M";
            else sMoney = money / 1000000 + "." + end + "M";
        }
        return sMoney;
    }

    /**
     * Drops the last six digits from a billion upward, or the last three from ten thousand upward,
     * then dot-groups the rest: 1234567890 gives "1.234M", 1234567 gives "1.234K" and 25600 gives
     * "25K".
     */
    public static String formatMoney(long money) {
        String sMoney = String.valueOf(money);
        if (money >= 1000000000) {
            sMoney = sMoney.substring(0, sMoney.length() - 6);
            return coinToString(Long.parseLong(sMoney)) + "M";
        } else if (money >= 10000) {
            sMoney = sMoney.substring(0, sMoney.length() - 3);
            return coinToString(Long.parseLong(sMoney)) + "K";
        } else return String.valueOf(money);
    }

    /**
     * Inserts a dot every three digits from the right, starting at the rightmost gap so that
     * earlier insert positions stay valid. For example, 1234567 has length 7, so dots go in at 4
     * and then at 1, giving "1.234.567".
     */
    public static String coinToString(long money) {
        com.badlogic.gdx.utils.StringBuilder score = new com.badlogic.gdx.utils.StringBuilder(String.valueOf(money));
        int sLen = score.length();
        int iCnt = 0;
        // A length that is a multiple of three needs one dot fewer, so 123456 gets only one and
        // becomes "123.456".
        if (sLen % 3 == 0) {
            iCnt = sLen / 3 - 1;
        } else {
            iCnt = sLen / 3;
        }
        for (int i = 1; i <= iCnt; i++) {
            score.insert(sLen - i * 3, ".");
        }
        return score.toString();
    }

    /**
     * Measures with the shared GlyphLayout and falls back to ResourceManager's fonttahoma22 when
     * font is null; any exception while measuring yields 0.
     */
    public static float getLabelWidth(BitmapFont font, String text) {
        try {
            if (font == null) {
                font = ResourceManager.shared().fonttahoma22;
            }
            if (glyphLayout == null) {
                glyphLayout = new GlyphLayout();
            }
            glyphLayout.setText(font, text);

            return glyphLayout.width;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Uses the same fallback and shared layout as getLabelWidth but returns the laid-out height.
     */
    public static float getLabelHeight(BitmapFont font, String text) {
        try {
            if (font == null) {
                font = ResourceManager.shared().fonttahoma22;
            }
            if (glyphLayout == null) {
                glyphLayout = new GlyphLayout();
            }
            glyphLayout.setText(font, text);

            return glyphLayout.height;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Expects a JSON array of objects and converts each one with Gson. On a JSONException, such as
     * a non-object element, it stops and returns the elements converted so far. Gson parse errors
     * are not caught.
     */
    public static <T extends Serializable> List<T> convertToListObject(String json, Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                result.add(convertToObject(obj.toString(), clazz));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates the shared Gson on first use and maps the JSON text onto clazz.
     */
    public static <T> T convertToObject(String json, Class<T> clazz) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(json, clazz);
    }

    /**
     * Each log method passes the same fixed app name and version strings, Global.PROVIDER_CODE and
     * the platform string to the matching method of screen.ui. logFinishedPurchaseEvent also
     * passes the product id, count and amount.
     */
    public static void logOpenLoginEvent(MainGame screen) {
        screen.ui.logOpenLoginEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString());
    }

    public static void logFinishedLoginEvent(MainGame screen) {
        screen.ui.logFinishedLoginEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString());
    }

    public static void logAppLaunchEvent(MainGame screen) {
        screen.ui.logAppLaunchEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString());
    }

    public static void logOpenDashboardEvent(MainGame screen) {
        screen.ui.logOpenDashboardEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString());
    }

    public static void logCloseDashboardEvent(MainGame screen) {
        screen.ui.logCloseDashboardEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString());
    }

    public static void logOpenFormPaymentEvent(MainGame screen) {
        screen.ui.logOpenFormPaymentEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString());
    }

    public static void logCloseFormPaymentEvent(MainGame screen) {
        screen.ui.logCloseFormPaymentEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString());
    }

    public static void logSdkInitializedEvent(MainGame screen) {
        screen.ui.logSdkInitializedEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString());
    }

    public static void logFinishedPurchaseEvent(MainGame screen, String productId, int num, double amount) {
        screen.ui.logFinishedPurchaseEvent("Gaple Onlie Pro", "1.1.0", Global.PROVIDER_CODE, getPlatformString(), productId, num, amount);
    }

    /**
     * Appends productId, transactionId, price and provider parameters after syntax and "?" by
     * filling placeholders, then opens the result through Gdx.net. The transaction id is the user
     * id, an underscore and the current time in milliseconds, so user data must already be set.
     */
    public static void openSMS(String syntax, int productId, long price, String provider) {
        com.badlogic.gdx.utils.StringBuilder syntaxSMS = new com.badlogic.gdx.utils.StringBuilder(syntax + "?");
        syntaxSMS.append("&productId=%productId%");
        syntaxSMS.append("&transactionId=%transactionId%");
        syntaxSMS.append("&price=%price%");
        syntaxSMS.append("&provider=%provider%");
        String url = syntaxSMS.toString()
                .replace("%productId%", productId + "")
                .replace("%transactionId%", DataSingleton.inst().getUserData().id + "_" + System.currentTimeMillis())
                .replace("%price%", price + "")
                .replace("%provider%", provider);
        Gdx.net.openURI(url);
    }

    public static class Test {
        public String str1;
        public String str2;

        public Test(String str1) {
            this.str1 = str1;
        }

        /**
         * Test declares only str1 and str2, so looking up "abc" throws; the trace is printed and
         * false is returned.
         */
        public boolean checkKeyTurnExist() {
            Field field = null;
            try {
                field = Test.class.getDeclaredField("abc");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            return field != null;
        }
    }
}
