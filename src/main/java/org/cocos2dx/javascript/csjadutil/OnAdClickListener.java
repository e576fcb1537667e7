/*
 * Callback for splash ad clicks, passed in through CSJSplashBuild.
 */
package org.cocos2dx.javascript.csjadutil;

public interface OnAdClickListener {

    //广告点击回调
    public void onAdClick();
}
