/*
 * Bridge contract for shop pages: a login that returns to the shop home, a login that carries a
 * redirect URL, and a report of the cart item count.
 */
package com.vivo.space.web.js;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

public interface ShopJsInterface extends BaseJsInterface {
    @JavascriptInterface
    void shopLogin();

    @JavascriptInterface
    void login(String redirectUrl);

    @JavascriptInterface
    void shopCartRefresh(int count);
}
