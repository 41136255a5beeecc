/*
 * Declares the calls a web page can make through the JavaScript bridge for share callbacks and
 * share data, contact picking, going back, sharing, update checks and low-version notices. Each
 * call is marked @JavascriptInterface so WebView exposes it to script.
 */
package com.vivo.space.web;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

public interface HtmlJsInterface extends BaseJsInterface {

    @JavascriptInterface
    void setShareStartCallBack(String callbackName);

    @JavascriptInterface
    void pickContact(String callbackName);

    @JavascriptInterface
    void setshareCallBack(String callbackName);

    @JavascriptInterface
    void setShareChannelData(String shareInfo);

    /**
     * This overload adds a flag for whether the share info is stored.
     */
    @JavascriptInterface
    void setShareChannelData(String shareInfo, boolean storeShareInfo);

    @JavascriptInterface
    void showSource(final String source);

    @JavascriptInterface
    void goBack();

    @JavascriptInterface
    void doshare();

    @JavascriptInterface
    void checkupdate();

    @JavascriptInterface
    void showLowVersionTips(String text);
}
