package com.vivo.space.web;

import android.webkit.JavascriptInterface;

public interface ShopJsInterface extends WebJsBridge {
    @JavascriptInterface
    void login(String msg);

    @JavascriptInterface
    void shopCartRefresh(int cartCount);

    @JavascriptInterface
    void shopLogin();
}
