/*
 * Gson fills it from the virtualInfo reply's data, and both fields stay null when the reply leaves
 * them out.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * The virtual profile that the server gives the user.
 */
public class VirtualInfoModel implements Serializable {

    private String avatar;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }
}
