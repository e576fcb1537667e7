/*
 * Collects the settings for a splash ad, including its container, skip views and several
 * listeners, through chained setters that each return this builder. build() passes them to
 * CSJADUtlis, whose splash path places the ad in the container and drives a countdown in the skip
 * TextView. This class's simple name selects that path in loadAD.
 */
package org.cocos2dx.javascript.csjadutil;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**创建穿山甲 开屏 广告的广告属性
 *
 */
public class CSJSplashBuild {

    public String appId;  //穿山甲广告·appid
    public String posId ; //领取广告的代码id
    public Context context;

    /**
     * 广告的监听
     */
    public OnAdDismissedListener listener ; //广告监听
    /**
     * Fired when the countdown ends, when the user skips and when the SDK reports time-over.
     */
    public OnAdSkipListener skipListener ; //广告跳过监听
    public OnAdClickListener clickListener ; //广告点击监听
    public OnAdErrorListener errorListener;
    /**
     * 广告显示的容器
     */
    public FrameLayout frameLayout; //图片以及广告

    /**
     * 广告关闭的控件
     */

    public TextView view;
    /**
     * Both skip views must be set before an ad view arrives, because CSJADUtlis makes them visible
     * and writes the countdown without null checks.
     */
    public LinearLayout llskipe;

    public CSJSplashBuild(Context context){
        this.context = context ;
    }

    public CSJSplashBuild setSkipListener(OnAdSkipListener skipListener) {
        this.skipListener = skipListener;
        return this;
    }

    public CSJSplashBuild setErrorListener(OnAdErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public CSJSplashBuild setClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public CSJSplashBuild setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        return this;
    }


    public CSJSplashBuild setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CSJSplashBuild setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public CSJSplashBuild setCsjSkipView(TextView view) {
        this.view = view;
        return this ;
    }

    public CSJSplashBuild setCsjLlSkipView(LinearLayout linearLayout) {
        this.llskipe = linearLayout;
        return this;
    }
    public CSJSplashBuild setListener(OnAdDismissedListener listener) {
        this.listener = listener;
        return this ;
    }
    /**
     * Each call creates a new CSJADUtlis from the current field values.
     */
    public CSJADUtlis build(){
        return new CSJADUtlis(this);
    }

}
