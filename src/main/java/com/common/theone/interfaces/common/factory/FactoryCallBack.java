/*
 * Neither method carries data, so results are read back from the factory after onSuccess.
 */
package com.common.theone.interfaces.common.factory;

/**
 * How a factory tells its caller the outcome of a request, on the main thread.
 */
public interface FactoryCallBack {

    void onSuccess();

    void onError();
}
