/*
 * Reads the app's own version through the Application that TheoneSDKApplication holds, so initSdk
 * must run first.
 */
package com.common.theone.utils;

import android.content.pm.PackageManager;

import com.common.theone.base.TheoneSDKApplication;

public class ConfigUtils {

    /**
     * The app's versionCode from its manifest, as text.
     */
    public static String getVersionCode(){
        try {
            return String.valueOf(TheoneSDKApplication.context().getPackageManager()
                    .getPackageInfo(TheoneSDKApplication.context().getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped so that the method declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
