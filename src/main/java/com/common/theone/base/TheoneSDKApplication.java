/*
 * Keeps the Application in a static field so that code with no Context of its own, such as
 * BaseFactory and ConfigUtils, can reach one.
 */
package com.common.theone.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application that the SDK's factories and caches work in. The app calls initSdk once,
 * from its Application#onCreate.
 */
public class TheoneSDKApplication {

    private static Application application;

    public static void initSdk(Application app){
        application = app;
    }

    /**
     * Returns null until initSdk has run.
     */
    public static Context context(){
        return application;
    }
}
