/*
 * Base Rx subscriber that leaves onNext to its subclasses and does nothing on completion. It logs
 * each error through LogUtils.
 */
package com.common.theone.https.rx;

import com.common.theone.utils.log.LogUtils;

import rx.Subscriber;

/**
 * The factories' subscriber: they handle onNext, and call this onError through super so that every
 * failure is logged.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    /**
     * Every subclass shares this one tag, so all the SDK's request errors can be filtered
     * together.
     */
    public static final String TAG = "comSDKTheone-->" + SimpleSubscriber.class.getSimpleName();

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.i(TAG, "onError--> " + e);
    }
}
