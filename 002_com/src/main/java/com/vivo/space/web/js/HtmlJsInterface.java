/*
 * Declares the methods that page script may call on a bridge object of this type: going back,
 * passing page HTML, setting up and starting a share, registering share callbacks, a low-version
 * notice, picking a contact and an update check.
 */
package com.vivo.space.web.js;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

public interface HtmlJsInterface extends BaseJsInterface {
    @JavascriptInterface
    void goBack();

    @JavascriptInterface
    void showSource(String html);

    @JavascriptInterface
    void setShareChannelData(String shareinfo);

    @JavascriptInterface
    void setShareChannelData(String shareinfo, boolean shareChannel);

    @JavascriptInterface
    void doshare();

    @JavascriptInterface
    void setShareStartCallBack(final String callback);

    @JavascriptInterface
    void setshareCallBack(final String callback);

    @JavascriptInterface
    void showLowVersionTips(final String message);

    @JavascriptInterface
    void pickContact(String param);

    @JavascriptInterface
    void checkupdate();
}
