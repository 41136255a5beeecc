/*
 * Declares the calls a web page's JavaScript can make into native code: two string getters, plus
 * two calls that each take data and a callback string.
 */
package com.vivo.space.web;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

public interface TopicJsInterface extends BaseJsInterface {
    @JavascriptInterface
    String getAvatarSetting();

    @JavascriptInterface
    String getPicMode();

    @JavascriptInterface
    void nativeExec(String data, String callback);

    @JavascriptInterface
    void videoForFullScreen(String data, String callback);
}
