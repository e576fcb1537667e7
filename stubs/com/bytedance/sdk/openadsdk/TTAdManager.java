// Stand-in for the ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), which no registry serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /**
     * Fixed text here, whereas the SDK reports its own version.
     */
    public String getSDKVersion() {
        return "stand-in 1.0";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
