/*
 * Gson fills id and name from one entry of feedbackTypeList; the tests compare only names, in the
 * server's order.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * One feedback type from the server's list.
 */
public class FeedBackModel implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
