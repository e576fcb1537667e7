// Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which no registry serves:
// init keeps the config, and the loads refuse to run without one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Only keeps the config, unlike the real SDK's init.
     */
    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
