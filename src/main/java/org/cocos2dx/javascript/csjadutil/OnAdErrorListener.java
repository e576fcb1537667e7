/*
 * Callback for ad errors; each builder offers a setter for it.
 */
package org.cocos2dx.javascript.csjadutil;

public interface OnAdErrorListener {
    /**
     * 广告错误回调
     */
    public void  onAdError();
}
