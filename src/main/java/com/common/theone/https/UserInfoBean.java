/*
 * Gson builds it from the userLogin reply, and it has only getters. It is Serializable so that
 * ACache can store the whole reply as one file.
 */
package com.common.theone.https;

import com.common.theone.interfaces.common.model.UserDataBean;

import java.io.Serializable;

/**
 * The server's answer to a login, cached as it is by LoginFactory.
 */
public class UserInfoBean implements Serializable {

    private int code;
    private UserDataBean data;

    public int getCode() {
        return code;
    }

    public UserDataBean getData() {
        return data;
    }
}
