/*
 * Collects the settings for a full-screen video ad through chained setters that each return this
 * builder. build() hands them to CSJADUtlis, and this class's simple name becomes the ad type that
 * loadAD switches on.
 */
package org.cocos2dx.javascript.csjadutil;

import android.content.Context;

/**创建穿山甲 全屏视频 广告的广告属性
 *
 */
public class CSJFullVideoBuild {
    public String appId;  //穿山甲·appid
    public String posId ; //领取广告的代码id
    public Context context;

    /**
     * 广告的监听
     */
    public OnAdDismissedListener listener ; //广告监听
    public OnAdErrorListener errorListener ; //广告错误监听
    public CSJFullVideoBuild(Context context){
        this.context = context ;
    }

    public CSJFullVideoBuild setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CSJFullVideoBuild setPosId(String posId) {
        this.posId = posId;
        return this;
    }
    public CSJFullVideoBuild setListener(OnAdDismissedListener listener) {
        this.listener = listener;
        return this ;
    }
   public CSJFullVideoBuild setErrorListener(OnAdErrorListener errorListener) {
        this.errorListener = errorListener;
        return this ;
    }
    /**
     * Each call creates a new CSJADUtlis from the field values at that moment; later setter calls
     * don't reach it.
     */
    public CSJADUtlis build(){
        return new CSJADUtlis(this);
    }

}
