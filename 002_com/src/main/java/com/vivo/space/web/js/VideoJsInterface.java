/*
 * Abstract ShopJs subtype that adds video full-screen, auto-login and SMS-filling entries to the
 * script bridge. Their bodies are empty here, so they do nothing unless a subclass overrides them.
 */
package com.vivo.space.web.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

public abstract class VideoJsInterface extends ShopJs {
    public VideoJsInterface(Context context) {
        super(context);
    }

    @JavascriptInterface
    public void videoForFullScreen(String statusBarColor, String url) {

    }

    @JavascriptInterface
    public void videoFullScreen(String url) {

    }

    @JavascriptInterface
    public void autoLogin(String userName, String pwd) {

    }

    @JavascriptInterface
    public void smsFilling(String phoneNumber) {

    }
}
