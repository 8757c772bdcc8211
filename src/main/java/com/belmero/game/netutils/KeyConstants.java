/*
 * Holds the parameter and header names used to build HTTP requests, read through the shared
 * instance Key, as in KeyConstants.Key.TOKEN.
 */
package com.belmero.game.netutils;

public class KeyConstants {
    public static KeyConstants Key = new KeyConstants();

    public String OS_TYPE = "os_type";
    public String VERSION = "version";
    /**
     * The config request uses this key, while registration sends the same provider code under
     * PROVIDER_CODE_API.
     */
    public String PROVIDER_CODE = "providerCode";
    //auth
    public String USER_NAME = "username";
    public String PASSWORD = "password";
    public String MOBILE = "mobile";
    /**
     * Used by getRegisterParams in place of PROVIDER_CODE.
     */
    public String PROVIDER_CODE_API = "provider_code";
    public String CLIENT_VERSION = "client_version";
    public String PLATFORM = "platform";
    public String MODEL = "model";
    public String DEVICE_UUID = "device_uuid";
    public String REFCODE = "refCode";

    // http APIs
    public String CONTENT_TYPE = "Content-Type";
    public String TOKEN = "token";
    // init API data
    public String API_KEY = "api_key";
    public String API_SECRET = "api_secret";


}
