/*
 * Builds the string maps that go to APIRequestHandler.requestAPI as request bodies and headers.
 * Each method returns a new HashMap, so a caller may change it without affecting later calls. Keys
 * come from KeyConstants.Key, the provider code comes from Global, and the platform number comes
 * from Utils.
 */
package com.belmero.game.netutils.http;

import com.belmero.game.common.Global;
import com.belmero.game.netutils.KeyConstants;
import com.belmero.game.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class APIParamBuilder {

    public static Map<String, String> getConfigParams() {
        Map<String, String> requestDataMap = new HashMap<String, String>();
        // The platform number is turned into a string by concatenation, because every value in the
        // map must be a String.
        requestDataMap.put(KeyConstants.Key.OS_TYPE, "" + Utils.getPlatformInt());
        requestDataMap.put(KeyConstants.Key.VERSION, "1.1.0");
        requestDataMap.put(KeyConstants.Key.PROVIDER_CODE, Global.PROVIDER_CODE);
        return requestDataMap;
    }
    
    /**
     * Argument values go in as given, and a HashMap keeps null values too; refCode is always sent
     * as an empty string.
     */
    public static Map<String, String> getRegisterParams(String user, String pass, String phone, String deviceUuid, String deviceName) {
    	Map<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put(KeyConstants.Key.USER_NAME, user);
        requestDataMap.put(KeyConstants.Key.PASSWORD, pass);
        requestDataMap.put(KeyConstants.Key.MOBILE, phone);
        requestDataMap.put(KeyConstants.Key.PROVIDER_CODE_API, Global.PROVIDER_CODE);
        requestDataMap.put(KeyConstants.Key.CLIENT_VERSION, "1.1.0");
        requestDataMap.put(KeyConstants.Key.PLATFORM, Utils.getPlatformInt()+"");
        requestDataMap.put(KeyConstants.Key.MODEL, deviceName);
        requestDataMap.put(KeyConstants.Key.DEVICE_UUID, deviceUuid);
        requestDataMap.put(KeyConstants.Key.REFCODE, "");
        return requestDataMap;
    	
    }

    /**
     * With isSkipContentType false, the map holds a form-urlencoded Content-Type and the token.
     * Any non-empty header map replaces requestAPI's JSON default, so passing true yields a
     * token-only header with no Content-Type.
     */
    public static Map<String, String> getHeader(String token, boolean isSkipContentType) {
        Map<String, String> requestDataMap = new HashMap<String, String>();
        if (!isSkipContentType)
            requestDataMap.put(KeyConstants.Key.CONTENT_TYPE, "application/x-www-form-urlencoded");

        requestDataMap.put(KeyConstants.Key.TOKEN, token);
        return requestDataMap;
    }

    /**
     * Holds the fixed key and secret pair sent as a request body.
     */
    public static Map<String, String> getInitAPIParam() {
        Map<String, String > requestDataMap = new HashMap<String, String>();
        requestDataMap.put(KeyConstants.Key.API_KEY, "YOUR_API_KEY");
        requestDataMap.put(KeyConstants.Key.API_SECRET, "YOUR_API_SECRET");
        return requestDataMap;
    }
    
    /**
     * Sends only the username and mobile, without the provider code that registration adds.
     */
    public static Map<String, String> getForgotPassParam(String user, String phone) {
    	Map<String, String> requestDataMap = new HashMap<String, String>();
        requestDataMap.put(KeyConstants.Key.USER_NAME, user);
        requestDataMap.put(KeyConstants.Key.MOBILE, phone);
    	return requestDataMap;
    }

}
