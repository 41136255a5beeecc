/*
 * Lets a web page report login and registration results to native code as JSON strings.
 */
package com.vivo.space.web;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

public interface LoginJsInterface extends BaseJsInterface {
    @JavascriptInterface
    void loginMsg(String jsonResult);

    @JavascriptInterface
    void registerMsg(String jsonResult);
}
