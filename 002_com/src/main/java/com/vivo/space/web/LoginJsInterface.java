package com.vivo.space.web;

import android.webkit.JavascriptInterface;

public interface LoginJsInterface extends WebJsBridge {
    @JavascriptInterface
    void loginMsg(String jsonResult);

    @JavascriptInterface
    void registerMsg(String jsonResult);
}
