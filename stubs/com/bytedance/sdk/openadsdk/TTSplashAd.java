// Stand-in for the ad SDK's splash ad (com.bytedance.sdk.openadsdk.TTSplashAd), which no registry
// serves: its view is one solid colour, and a click on it is the ad's click and, for a download ad,
// the start of the download.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {
    public static final int LANDING_PAGE = 3;
    public static final int DOWNLOAD = 4;
    /** The interaction type of the ads loaded from now on; only a test sets it. */
    public static int nextInteractionType = LANDING_PAGE;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final int interactionType = nextInteractionType;
    private final View view;
    private AdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        // Only clicks reach the listener: onAdShow, onAdSkip and onAdTimeOver never fire, unlike
        // the real ad.
        view.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, interactionType);
            }
            if (interactionType == DOWNLOAD && downloadListener != null) {
                downloadListener.onDownloadActive(100, 0, "ad.apk", "ad");
            }
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Empty here; the real SDK hides its own skip countdown.
     */
    public void setNotAllowSdkCountdown() {
    }
}
