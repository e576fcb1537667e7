// Stand-in for the ad SDK's reward video ad (com.bytedance.sdk.openadsdk), which no registry serves:
// showing it plays a video that ends at once and grants its reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        // Always grants a verified reward of 1, where the real SDK reports the reward set for the
        // ad slot.
        listener.onRewardVerify(true, 1, "reward");
        listener.onAdClose();
    }
}
