/*
 * Wraps the TTAdSdk ad SDK so callers can load and show a full-screen video, reward video or
 * splash ad from one object made by one of three builders. Each constructor copies its builder's
 * fields, and loadAD picks the load path from the builder's class name. Each path makes sure the
 * SDK is initialized through the static TTAdManagerHolder, requests one portrait ad and shows it
 * as soon as it loads. The splash path also puts the ad view in a container and runs its own
 * one-second countdown on the handler, which ends in the skip listener.
 */
package org.cocos2dx.javascript.csjadutil;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 封装穿山甲各种广告使用
 */

public class CSJADUtlis {
    /**
     * Holds the builder's simple class name, which loadAD compares against three fixed strings.
     */
    private String adType;  //哪中广告类型（目前支持 开屏 全屏 激励视频）
    private String appId ;  //穿山甲·appid
    private String posId ;  //领取广告的代码id
    private Context context;//上下文（不解释）
    private static final String TAG = "CSJADUtlis";

    /**
     * 广告监听
     */
    private OnAdDismissedListener listener ; //广告监听
    public OnAdErrorListener errorListener ; //广告错误监听
    public OnAdSkipListener skipListener ; //广告跳过监听
    public OnAdClickListener clickListener ; //广告点击监听


    private TextView csjSkipView; //广告展示时的跳过的TextView（开屏使用，或者激励视频）
    private LinearLayout csjLlSkipView ; //广告跳过控件
    private FrameLayout frameLayout; //容器布局 显示开屏广告

    /**
     * Guards download() so the dismiss callback runs at most once per instance, even though
     * download-progress callbacks repeat.
     */
    public boolean hasShow = false ;//是否显示过广告，避免重复显示
    /**
     * Static, so it is shared by all instances and survives between ads. The splash path clears it
     * for download-type ads, sets it for any other type, and sets it again on a click.
     */
    public static boolean onAdClicked = false ;//开屏广告点击

    // 开屏广告的倒计时
    public static final int MSG_UPDATE_TIME = 1;
    /**
     * Delay in milliseconds before the first countdown tick and between later ticks.
     */
    public static final int INTERNAL_TIME = 1000;
    /**
     * Counted down in place by the handler, once per instance. From 4 the text shows 3s, 2s, 1s
     * and 0s one second apart, and onAdSkip fires on the fifth tick, about 5 s after the ad is shown.
     */
    public int mCountDownTime = 4;
    private final String SKIP_TEXT = "点击跳过 %d";
    /**创建 穿山甲 全屏 广告
     *
     * @param build 穿山甲广告创造者
     */
    public CSJADUtlis(CSJFullVideoBuild build){
        this.adType = build.getClass().getSimpleName();
        this.appId = build.appId;
        this.posId = build.posId;
        this.context = build.context;
        this.listener = build.listener;
        this.errorListener = build.errorListener;

    }

    /**创建 穿山甲 激励视频 广告
     *
     * @param build 穿山甲广告创造者
     */
    public CSJADUtlis(CSJRewardVideoBuild build){
        this.adType = build.getClass().getSimpleName();
        this.appId = build.appId;
        this.posId = build.posId;
        this.context = build.context;
        this.listener = build.listener;
        this.csjSkipView = build.view ;
        this.csjLlSkipView = build.llskipe;

    }

    /**创建 穿山甲 开屏 广告
     *
     * @param build 穿山甲广告创造者
     */
    public CSJADUtlis(CSJSplashBuild build){
        this.adType = build.getClass().getSimpleName();
        this.appId = build.appId;
        this.posId = build.posId;
        this.context = build.context;
        this.listener = build.listener;
        this.frameLayout = build.frameLayout ;
        this.skipListener = build.skipListener ;
        this.clickListener = build.clickListener ;
        this.csjSkipView = build.view ;
        this.csjLlSkipView = build.llskipe;

    }
    /**
     * Each factory only wraps the context in a new builder. A typical chain is
     * createCSJSplashBuild(ctx), then the setters, then build() and loadAD().
     */
    public static  CSJFullVideoBuild createCSJFullVideoBuild(Context context){
        return new CSJFullVideoBuild(context);
    }

    public static CSJRewardVideoBuild createCSJRewardVideoBuild(Context context){
        return new CSJRewardVideoBuild(context);
    }

    public static CSJSplashBuild createCSJSplashBuild(Context context){
        return new CSJSplashBuild(context);
    }

    /**
     * 加载广告
     */
    public void loadAD(){
        // The case labels must match the builder class names exactly. If a builder class is
        // renamed, adType misses every case and loadAD does nothing, with no callback.
        switch (adType){
            case "CSJFullVideoBuild" :
                loadFullVideo();
                break;
            case "CSJRewardVideoBuild" :
                loadRewardVideo();
                break;
            case "CSJSplashBuild" :
                loadSplsh();
                break;
            default:break;
        }
    }

    /**
     * 加载开屏广告
     */
    private  void loadSplsh() {
        // Initializes the SDK only if no earlier init succeeded and appId is non-empty. get()
        // below retries with the same arguments while sInit is still false.
        TTAdManagerHolder.init(context, appId);
        // 1.创建TTAdNative对象
        TTAdNative ttAdNative = TTAdManagerHolder.get(context, appId).createAdNative(context);

        // 2.封装广告请求信息
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) // 开发者申请的广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                .setImageAcceptedSize(1080, 1920) // 设置广告图片的大小
                .setOrientation(1)// 竖屏
                .build();

        // 3.加载开屏广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {// 加载广告失败的回调
                Log.e(TAG,"失败"+code+message);
                // Load failure here and timeout below both end through the dismiss listener, so
                // the caller moves on exactly as it does after a closed ad.
                if (listener!= null){
                    listener.onAdDismiss();
                }
            }

            @Override
            // 加载广告超时回调
            public void onTimeout() {
                Log.e(TAG,"onTimeout");
                if (listener!= null){
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {// 广告加载成功的回调
                // Without a container there is nowhere to place the ad, so it is handled like a
                // failed load and dismissed.
                if ( frameLayout== null ||ad == null){
                    if (listener!= null){
                        listener.onAdDismiss();
                    }
                    return;
                }
                // 4.设置广告的交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {  //广告被点击的回调
                        Log.e(TAG,"onAdClicked");
                        // A click removes every pending countdown message, so the timer never
                        // reaches its skip call afterwards. The SDK skip and time-over callbacks
                        // can still fire.
                        handler.removeCallbacksAndMessages(null);
                        onAdClicked = true ;
                    }

                    @Override
                    public void onAdShow(View view, int type) { // 广告展示的回调
                        Log.e(TAG,"CSJADUtlis");

                    }

                    @Override
                    public void onAdSkip() { //广告点击跳过的回调
                        Log.e(TAG,"onAdSkip");
                        if (skipListener != null){
                            skipListener.onAdSkip();
                        }
                    }


                    @Override
                    public void onAdTimeOver() {
                        Log.e(TAG,"onAdTimeOver");
                        // Time-over is reported to the caller the same way as a user skip.
                        if (skipListener != null){
                            skipListener.onAdSkip();
                        }
                    }
                });

                //可选，广告下载监听（开屏的一般不用考虑）
                if (ad.getInteractionType() == 4){ // 下载类广告
                    // Download ads clear the static click flag and get a progress listener. The
                    // else branch sets the flag for every other interaction type.
                    onAdClicked = false ;
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            Log.e(TAG,"onIdle");
                        }
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.e(TAG,"onDownloadActive");
                            // Download progress can be reported many times, but download() acts
                            // only on the first call.
                            download();


                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.e(TAG,"onDownloadPaused");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.e(TAG,"onDownloadFailed");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.e(TAG,"onDownloadFinished");
                        }


                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.e(TAG,"onInstalled");
                        }
                    });
                }else{
                    onAdClicked = true ;
                }


                // Only a non-null splash view is shown. When the view is null, nothing is added,
                // no countdown starts and no listener is called.
                View view = ad.getSplashView();
                if (view != null){
                    //设置广告可见
                    csjLlSkipView.setVisibility(View.VISIBLE);
                    // Clearing first keeps only this ad's view in the container.
                    frameLayout.removeAllViews();
                    frameLayout.addView(view);
                    csjSkipView.setVisibility(View.VISIBLE);
                    // With the SDK countdown turned off, the message sent next starts this class's
                    // own countdown. Without it mCountDownTime never moves, and the skip listener
                    // is reached only through the SDK callbacks.
                    ad.setNotAllowSdkCountdown();
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, INTERNAL_TIME);  //非常重要

                }
            }
        });
    }

    //广告下载动作
    private void download() {
        // The first call dismisses the ad and cancels the countdown, then sets hasShow. With no
        // dismiss listener, the countdown keeps running and only hasShow is set.
        if (!hasShow) {
            if (listener != null) {
                listener.onAdDismiss();
                handler.removeCallbacksAndMessages(null);
            }
            hasShow = true;
        }
    }

    //全屏广告处理
    private void loadFullVideo() {
        TTAdManagerHolder.init(context, appId);
        // 1.创建TTAdNative对象
        TTAdNative ttAdNative = TTAdManagerHolder.get(context, appId).createAdNative(context);

        // 2.封装广告请求信息
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) // 开发者申请的广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                .setImageAcceptedSize(1080, 1920) // 设置广告图片的大小
                .setOrientation(1)// 竖屏
                .build();

        // The ad is shown as soon as it loads. Only a load error or the ad's close reaches the
        // dismiss listener; the other interaction callbacks are empty.
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG,"失败"+code+message);
                if (listener!= null){
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // A null ad or context ends the request without any callback, so the caller gets
                // no dismiss in this case.
                if (ttFullScreenVideoAd ==null || context==null)return;
                // The show call after this listener casts context to Activity, so a non-Activity
                // context throws ClassCastException there.
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        if (listener!= null){
                            listener.onAdDismiss();
                        }
                    }

                    @Override
                    public void onVideoComplete() {


                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                //在获取到广告后展示
                ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);

            }
        });
    }

    //激励视频广告处理
    private void loadRewardVideo() {
        TTAdManagerHolder.init(context, appId);
        Log.d(TAG, "loadRewardVideo: "+ posId);
        // 1.创建TTAdNative对象
        TTAdNative ttAdNative = TTAdManagerHolder.get(context, appId).createAdNative(context);
        // 2.封装广告请求信息
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) // 开发者申请的广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                .setImageAcceptedSize(1080, 1920) // 设置广告图片的大小
                .setOrientation(1)// 竖屏
                .build();

        // Follows the same flow as the full-screen path: show on load, dismiss on close or error.
        // The reward-verify and other callbacks are empty, so no reward result reaches the caller.
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG,"失败"+code+message);
                if (listener!= null){
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // As in the full-video path, a null ad or context returns with no callback, and
                // context is cast to Activity when the ad is shown.
                if (ttRewardVideoAd ==null || context==null)return;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        if (listener!= null){
                            listener.onAdDismiss();
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                //在获取到广告后展示
                ttRewardVideoAd.showRewardVideoAd((Activity) context);

            }

            @Override
            public void onRewardVideoCached() {

            }
        });

    }

    /**
     * Built with the Handler constructor that takes no Looper, so it binds to the Looper of the
     * thread constructing this object. build() therefore must run on a thread with a Looper,
     * normally the main thread, which also lets the callback update the skip TextView.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIME:
                    // Each tick predecrements the counter, shows it and schedules the next tick.
                    // Once the counter is 0, the skip listener fires and no further message is
                    // sent, so the countdown stops itself.
                    if (mCountDownTime > 0) {
                        csjSkipView.setText(--mCountDownTime+"s");
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, INTERNAL_TIME);
                    } else {
                        if (skipListener!=null)skipListener.onAdSkip();

                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Static, process-wide guard around TTAdSdk initialization, shared by MyApplication and every
     * CSJADUtlis instance.
     */
    public static class TTAdManagerHolder {
        /**
         * Set only after TTAdSdk.init returns normally, so an init that throws or is skipped is
         * retried on the next call.
         */
        private static boolean sInit;

        public static TTAdManager get(Context context, String appid) {
            // With a null context, init is skipped, but the manager is fetched and returned either
            // way.
            if (!sInit && context != null) {
                //强烈建议在应用对应的Application#onCreate()方法中调用，避免出现content为null的异常
                init( context,  appid);
            }
            // Logs the SDK version on every call.
            Log.e("穿山甲版本",TTAdSdk.getAdManager().getSDKVersion());
            return TTAdSdk.getAdManager();
        }

        public static void init(Context context, String appid) {
            // Needs a non-null context and a non-empty app id; otherwise it returns without
            // initializing and leaves sInit false.
            if (!sInit && context != null && !TextUtils.isEmpty(appid)) {
                try {
                    TTAdSdk.init(context, buildConfig(context, appid));
                    sInit = true;
                } catch (Exception e) {
                    // The exception is printed and swallowed, and sInit stays false so the next
                    // init or get tries again.
                    e.printStackTrace();
                }

            }
        }

        /**
         * Called only from init while sInit is false, so it runs once per init attempt and never
         * after a success.
         */
        private static TTAdConfig buildConfig(Context context, String appid) {
            Log.d("穿山甲媒体", "buildConfig: " + appid);
            return new TTAdConfig.Builder()
                    .appId("YOUR_CSJ_APP_ID")
                    .useTextureView(true)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName("成语")
                    .titleBarTheme(1)
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(4,3,5)
                    .supportMultiProcess(false)//是否支持多进程
                    .build();
        }
    }

}
