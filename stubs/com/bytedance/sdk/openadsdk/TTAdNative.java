// Stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative), which no registry
// serves: a load fails without an initialised SDK or a code id, else it hands over an ad on the main
// looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.BiConsumer;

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

    /** Hands over the ad on the main looper, or an error without an initialised SDK or a code id. */
    private void load(AdSlot slot, BiConsumer<Integer, String> onError, Runnable onLoad) {
        String refusal = TTAdSdk.config == null ? "TTAdSdk is not initialised"
                : TextUtils.isEmpty(slot.codeId) ? "the ad slot has no code id" : null;
        main.post(refusal == null ? onLoad : () -> onError.accept(40000, refusal));
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        load(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            // Reported straight after the load here, whereas the SDK reports it once the video has
            // downloaded.
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }
}
