/*
 * Wraps the data of the feedbackTypes reply; the list is null, not empty, when the reply has no
 * feedbackTypeList.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The feedback types that a user can choose from.
 */
public class FeedbackList implements Serializable {

    private List<FeedBackModel> feedbackTypeList;

    public List<FeedBackModel> getFeedbackTypeList() {
        return feedbackTypeList;
    }
}
