/*
 * Static constants for the client: server host, port and path, package name, UI strings in two
 * languages, room and currency type codes, view and play modes, exchange directions and a version
 * string, plus helpers for the provider name and a numeric version.
 */
package com.belmero.game.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Res {


    public static final String IP = "game-server.example";
    public static final int PORT = 80;
    public static final String PATH = "/ws/gameServer";
    public static final String PACKAGE_NAME = "com.example.cardgame";

    public static final int VIETTEL = 2;
    public static final int VINAPHONE = 1;
    public static final int MOBIFONE = 0;

    /**
     * Index 0 holds the Vietnamese text and index 1 the English text.
     */
    public static final String[] TXT_USERNAME = {"Tên đăng nhập", "Username"};
    public static final String[] TXT_PASSWORD = {"Mật khẩu", "Password"};
    public static final String[] roomChip = {"0", "1", "2", "3"};
    public static final String[] roomStar = {"4", "5", "6", "7"};


    public static final int ROOM_CHIP = 0;
    public static final int ROOM_XU = 1;

    public static String TXT_PhoneNumber = "0900000000";
    public static String linkForum = "https://forum.example/official";

    public static final String TXT_TIEN_CHIP = "Chip";
    public static final String TXT_TIEN_XU = "Xu";

    public static final String version = "1.0.5";


    public static final byte MODE_VIEW = 0;
    public static final byte MODE_PLAY = 1;

    public static final byte CHIP_TO_STAR = 0;
    public static final byte STAR_TO_CHIP = 1;


    public static final String private_key = "YOUR_PRIVATE_KEY";
    public static boolean onClickDone = false;



    /**
     * Android gets one fixed string; every other platform, desktop included, gets the other.
     */
    public static String getProvider() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            return "KINGVIP_ANDROID";
        } else return "KINGVIP_IOS";

    }

    /**
     * Drops the dots and parses the remaining digits, so "1.0.5" gives 105. A result below 100 is
     * multiplied by ten, so "1.2" gives 120, and 120 is then returned as 102. Any non-digit
     * character makes parseInt throw.
     */
    public static int versionToInt(String version){
        StringBuilder version_int = new StringBuilder();
        for (int i=0; i < version.length(); i++){
            if (version.charAt(i) != '.') version_int.append(version.charAt(i));
        }
        int result = Integer.parseInt(version_int.toString());
        if (result < 100) result *= 10;
        if (result == 120) result = 102;
        return result;
    }


}
