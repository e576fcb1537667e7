/*
 * Collects the settings for a reward video ad through chained setters that each return this
 * builder. build() passes them to CSJADUtlis, and this class's simple name becomes the type loadAD
 * switches on.
 */
package org.cocos2dx.javascript.csjadutil;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**创建穿山甲 激励视频 广告的广告属性
 *
 */
public class CSJRewardVideoBuild {
    public String appId;  //穿山甲·appid
    public String posId ; //领取广告的代码id
    public Context context;

    /**
     * 广告的监听
     */
    public OnAdDismissedListener listener ; //广告监听
    public OnAdErrorListener errorListener;
    /**
     * 广告关闭的控件
     */

    public TextView view;
    public LinearLayout llskipe;

    /**
     * The context must be an Activity by the time the ad loads, because CSJADUtlis casts it to
     * Activity to show the video.
     */
    public CSJRewardVideoBuild(Context context){
        this.context = context ;
    }

    public CSJRewardVideoBuild setCsjLlSkipView(LinearLayout linearLayout) {
        this.llskipe = linearLayout;
        return this;
    }

    public CSJRewardVideoBuild setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CSJRewardVideoBuild setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public CSJRewardVideoBuild setErrorListener(OnAdErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public CSJRewardVideoBuild setListener(OnAdDismissedListener listener) {
        this.listener = listener;
        return this ;
    }

    public CSJRewardVideoBuild setCsjSkipView(TextView view) {
        this.view = view;
        return this ;
    }
    /**
     * Each call creates a new CSJADUtlis from the current field values.
     */
    public CSJADUtlis build(){
        return new CSJADUtlis(this);
    }

}
