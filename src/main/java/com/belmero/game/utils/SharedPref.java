/*
 * Persists user settings and login values in one libGDX Preferences store opened under a fixed
 * name. Every put or set method writes and then flushes at once, so each change is stored before
 * the call returns, and getters return defaults for absent keys. Key constants carry string names,
 * some of which match dedicated accessors: NOTIFY_AGAIN with getShowNotifyAgain and SOUND with
 * getAmthanh. Both paths therefore read and write the same entry.
 */
package com.belmero.game.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SharedPref {
    private static SharedPref sharedPreferences;
    private final String NAME = "com.gaple.domino.indo";
    private Preferences pref;
    public SharedPref() {
        pref = Gdx.app.getPreferences(NAME);
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static SharedPref getInst() {
        if (sharedPreferences == null) sharedPreferences = new SharedPref();
        return sharedPreferences;
    }


    /**
     * An unset entry reads as true, as for the sound, nhanloimoi and rung flags.
     */
    public boolean getNhacnen() {
        return pref.getBoolean("nhacnen", true);
    }

    public void putNhacnen(boolean is_nhacnen) {
        pref.putBoolean("nhacnen", is_nhacnen);
        pref.flush();
    }

    public boolean getAmthanh() {
        return pref.getBoolean(Key.SOUND.key, true);
    }

    public void putAmthanh(boolean is_nhacnen) {
        pref.putBoolean(Key.SOUND.key, is_nhacnen);
        pref.flush();
    }

    /**
     * No default is passed, so an unset entry reads as false; this is the entry Key.NOTIFY_AGAIN
     * names.
     */
    public boolean getShowNotifyAgain() {
        return pref.getBoolean("notifyAgain");
    }

    public void putShowNotifyAgain(boolean isShow) {
        pref.putBoolean("notifyAgain", isShow);
        pref.flush();
    }

    public boolean getNhanloimoi() {
        return pref.getBoolean("nhanloimoi", true);
    }


    public void putNhanloimoi(boolean is_nhanloimoi) {
        pref.putBoolean("nhanloimoi", is_nhanloimoi);
        pref.flush();
    }

    public void putRung(boolean is_nhanloimoi) {
        pref.putBoolean("rung", is_nhanloimoi);
        pref.flush();
    }

    public boolean getRung() {
        return pref.getBoolean("rung", true);
    }

    /**
     * Reads the gcmid flag, which stays false until set_isRegid stores true.
     */
    public boolean isRegid() {
        return pref.getBoolean("gcmid", false);
    }

    public void set_isRegid(boolean registrationId) {
        pref.putBoolean("gcmid", registrationId);
        pref.flush();
    }

    /**
     * Each setter flushes immediately, so a loop of many sets writes the store once per call.
     */
    public void setString(String key, String value) {
        pref.putString(key, value);
        pref.flush();
    }

    public void setString(Key key, String value){
        pref.putString(key.key, value);
        pref.flush();
    }

    /**
     * Missing keys give the empty string here; getInt gives 0 and getBoolean false.
     */
    public String getString(String key) {
        return pref.getString(key, "");
    }

    public String getString(Key key){
        return pref.getString(key.key, "");
    }

    public void setInt(String key, int value) {
        pref.putInteger(key, value);
        pref.flush();
    }

    public void setInt(Key key, int value){
        pref.putInteger(key.key, value);
        pref.flush();
    }

    public int getInt(String key) {
        return pref.getInteger(key, 0);
    }

    public int getInt(Key key){
        return pref.getInteger(key.key,0);
    }

    public void setBoolean(String key, boolean value) {
        pref.putBoolean(key, value);
        pref.flush();
    }

    public void setBoolean(Key key, boolean value){
        pref.putBoolean(key.key,value);
        pref.flush();
    }

    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }

    public boolean getBoolean(Key key){
        return pref.getBoolean(key.key,false);
    }

    public boolean getPolicy() {
        return pref.getBoolean("policy", false);
    }

    public void putPolicy(boolean is_policy) {
        pref.putBoolean("policy", is_policy);
        pref.flush();
    }

    public boolean getRate() {
        return pref.getBoolean("rate", false);
    }

    public void putRate(boolean is_rate) {
        pref.putBoolean("rate", is_rate);
        pref.flush();
    }

    public boolean getLike() {
        return pref.getBoolean("like", false);
    }

    public void putLike(boolean is_like) {
        pref.putBoolean("like", is_like);
        pref.flush();
    }

    /**
     * Each constant carries its stored key name, and the Key overloads use key.key, so Key.SOUND
     * and the literal "sound" reach the same entry.
     */
    public enum Key{
        LOGIN_TYPE("loginType"),
        USERNAME("username"),
        PASSWORD("password"),
        FB_ID("fbID"),
        FB_TOKEN("fbToken"),
        NOTIFY_AGAIN("notifyAgain"),
        SOUND("sound");

        public String key;

        Key(String name){
            this.key = name;
        }
    }
}
