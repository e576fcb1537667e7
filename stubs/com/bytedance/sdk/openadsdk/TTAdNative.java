// Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative), which no registry
// serves: a load fails without an initialised SDK or a code id, else it hands over an ad on the main
// looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The reason that a load fails, or null when it can go ahead. */
    private static String refusal(AdSlot slot) {
        if (TTAdSdk.config == null) {
            return "TTAdSdk is not initialised";
        }
        return TextUtils.isEmpty(slot.codeId) ? "the ad slot has no code id" : null;
    }

    public void loadSplashAd(AdSlot slot, final SplashAdListener listener) {
        final String refusal = refusal(slot);
        main.post(() -> {
            if (refusal != null) {
                listener.onError(40000, refusal);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        final String refusal = refusal(slot);
        main.post(() -> {
            if (refusal != null) {
                listener.onError(40000, refusal);
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        final String refusal = refusal(slot);
        main.post(() -> {
            if (refusal != null) {
                listener.onError(40000, refusal);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }
}
