/*
 * Serializable login request holding credentials, optional social ids, client and device details,
 * a provider and referral code, an API key and a push id. It can be built empty and filled through
 * fields or setters, or filled in one call by the twelve-argument constructor, which also sets
 * apiKey. toString prints every field except onsignalId.
 */
package com.belmero.game.models;

import java.io.Serializable;

public class LoginRequestOBJ implements Serializable {

    public int loginType;
    public String username;
    public String password;
    public String fbId;
    public String fbToken;
    public String client_version;
    public int platform;
    public String os_version;
    public String model;
    public String device_uuid;
    public String provider_code;
    public String refcode;
    public String apiKey;
    /**
     * Set by neither constructor and given no accessor, so it is assigned through the field
     * directly.
     */
    public String onsignalId;

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public LoginRequestOBJ() {

    }

    /**
     * Parameters map one-to-one onto the fields of the same name in declaration order; onsignalId
     * stays null.
     */
    public LoginRequestOBJ(int loginType, String username, String password,
                           String fbId, String fbToken, String client_version,
                           int platform, String os_version, String model,
                           String device_uuid, String provider_code,
                           String refcode) {
        this.loginType = loginType;
        this.username = username;
        this.password = password;
        this.fbId = fbId;
        this.fbToken = fbToken;
        this.client_version = client_version;
        this.platform = platform;
        this.os_version = os_version;
        this.model = model;
        this.device_uuid = device_uuid;
        this.provider_code = provider_code;
        this.refcode = refcode;
        // apiKey is not a parameter; it takes a fixed literal here, and setApiKey overrides it
        // afterwards.
        this.apiKey = "YOUR_API_KEY";
    }

    /**
     * The getters and setters below read and write the public fields directly with no checks, so
     * both access paths see the same values.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getFbToken() {
        return fbToken;
    }

    public void setFbToken(String fbToken) {
        this.fbToken = fbToken;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getProvider_code() {
        return provider_code;
    }

    public void setProvider_code(String provider_code) {
        this.provider_code = provider_code;
    }

    public String getRefcode() {
        return refcode;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Platform is printed inside quotes like the string fields, though it is an int.
     */
    @Override
    public String toString() {
        return "LoginRequestOBJ{" +
                "loginType=" + loginType +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", fbId='" + fbId + '\'' +
                ", fbToken='" + fbToken + '\'' +
                ", client_version='" + client_version + '\'' +
                ", platform='" + platform + '\'' +
                ", os_version='" + os_version + '\'' +
                ", model='" + model + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", provider_code='" + provider_code + '\'' +
                ", refcode='" + refcode + '\'' +
                ", apiKey='" + apiKey + '\'' +
                '}';
    }
}
