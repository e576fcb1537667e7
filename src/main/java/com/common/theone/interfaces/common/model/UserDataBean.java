/*
 * Serializable so that ACache can store it inside the login reply. uId, accessToken and isVip have
 * no setters, so they change only with a new reply; the tests see a fresh token on each login.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * The logged-in user. Name, gender and avatar are set from the login call's own values.
 */
public class UserDataBean implements Serializable {

    /**
     * Gson matches JSON keys to field names as written, so the server's key must be uId with
     * exactly this casing.
     */
    private String uId;
    private String accessToken;
    private String userName;
    private String userGender;
    private String userAvatar;
    /**
     * The JSON key is isVip as well, and the field stays false when that key is absent.
     */
    private boolean isVip;

    public String getuId() {
        return uId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean getIsVip() {
        return isVip;
    }
}
