/*
 * Callback CSJADUtlis fires when a splash ad is skipped or timed out.
 */
package org.cocos2dx.javascript.csjadutil;

public interface OnAdSkipListener {
    // 广告跳过回调
    public void onAdSkip();
}
