/*
 * Declares the bridge calls a shop page uses to request login and report its cart count.
 */
package com.vivo.space.web;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

public interface ShopJsInterface extends BaseJsInterface {
    @JavascriptInterface
    void login(String msg);

    @JavascriptInterface
    void shopCartRefresh(int cartCount);

    @JavascriptInterface
    void shopLogin();
}
