/*
 * Gson builds it from most BaseFactory replies, and each call's declared type sets T. It is
 * Serializable so that ACache can store it.
 */
package com.common.theone.https.entity;

import java.io.Serializable;

/**
 * The server's answer: code 0 means success, msg tells why otherwise, data holds the result.
 */
public class ResultBean<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
