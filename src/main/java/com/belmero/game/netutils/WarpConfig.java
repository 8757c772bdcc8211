/*
 * Holds the game server host, its ports and the API URLs built from that host.
 */
package com.belmero.game.netutils;

public class WarpConfig {

    /** The game server, the system property game.host where it is set. */
    public static String HOST = System.getProperty("game.host", "gameserver.example");
	public static final String CHECK_LOCAL = "http://ipinfo.io/geo";
    public static int PORT = 9999;
    public static int PORT_WS = 5559;
    public static int SESSION_ID = 0;


    private static String HOST_API = "http://" + HOST + ":8989/api/game/";

    public static final String INITIALIZE = HOST_API + "initialize";
    public static final String FORGOT_PASS = HOST_API + "auth/forgot_password";
    public static final String REGISTER = HOST_API + "auth/register";
    public static final String VERSION_CONFIGURE = HOST_API + "version_cfg";
    public static final String PROMOTION_CONFIGURE = HOST_API + "promotion_cfg";
    public static final String DEALER_CONFIGURE = HOST_API + "dealer_cfg";

}
