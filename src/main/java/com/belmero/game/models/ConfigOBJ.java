/*
 * Serializable configuration record of version lists, a review flag, contact lists, download and
 * host settings, per-package entries and a string map. convertToMap turns an org.json object into
 * that kind of flat String-to-String map. The toString methods print the fields for logging.
 */
package com.belmero.game.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfigOBJ implements Serializable {

    public Map<String, String> providerByPackage;

    public String latest_version;
    public boolean under_review;
    public List<String> under_review_versions;
    public List<String> hotline;
    public List<String> supported_versions;
    public String download_url;
    public String warp_host;
    /**
     * Port is held as text, not as a number.
     */
    public String warp_port;
    public List<PackageInfo> download_urls;

    /**
     * Inner (non-static) class, so each PackageInfo belongs to an enclosing ConfigOBJ instance.
     */
    public class PackageInfo implements Serializable{
        public List<String> current_versions;
        public String latest_version;
        public List<String> under_review_versions;
        public String fanpage;
        public String link;
        public String fanpageId;
        public String provider_code;

        @Override
        public String toString() {
            return "PackageInfo{" +
                    "current_versions=" + current_versions +
                    ", latest_version='" + latest_version + '\'' +
                    ", under_review_versions=" + under_review_versions +
                    ", fanpage='" + fanpage + '\'' +
                    ", link='" + link + '\'' +
                    ", provider_code='" + provider_code + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ConfigOBJ{" +
                "providerByPackage=" + providerByPackage +
                ", latest_version='" + latest_version + '\'' +
                ", under_review=" + under_review +
                ", under_review_versions=" + under_review_versions +
                ", hotline=" + hotline +
                ", supported_versions=" + supported_versions +
                ", download_url='" + download_url + '\'' +
                ", warp_host='" + warp_host + '\'' +
                ", warp_port='" + warp_port + '\'' +
                ", download_urls=" + download_urls +
                '}';
    }

    /**
     * Copies every top-level key through optString, so numbers, booleans and nested objects become
     * their string form; an empty object gives an empty map, and the HashMap keeps no key order.
     */
    public static Map<String,String> convertToMap(JSONObject json){
        Map<String,String> map = new HashMap<>();
        Iterator<?> keys = json.keys();
        while( keys.hasNext() ) {
            String key = keys.next().toString();
            String value = json.optString(key);
            map.put(key, value);
        }

        return map;
    }
}
