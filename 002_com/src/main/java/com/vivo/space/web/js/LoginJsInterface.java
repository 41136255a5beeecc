/*
 * Bridge contract through which page script hands login and registration messages to native code
 * as plain strings.
 */
package com.vivo.space.web.js;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

public interface LoginJsInterface extends BaseJsInterface {
    @JavascriptInterface
    void loginMsg(String loginMsg);

    @JavascriptInterface
    void registerMsg(String registerMsg);
}
