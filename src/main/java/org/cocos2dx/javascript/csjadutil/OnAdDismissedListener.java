/*
 * Callback CSJADUtlis fires when an ad closes, fails or times out.
 */
package org.cocos2dx.javascript.csjadutil;

public interface OnAdDismissedListener {

    //广告结束（关闭)页面回调
    public void onAdDismiss();

}
