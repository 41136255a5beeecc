/*
 * Deprecated bridge contract with one generic entry, where the page names a native function and
 * passes its arguments as a string, plus a pull-to-refresh switch.
 */
package com.vivo.space.web.js;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

@Deprecated
public interface InvokeHtmlJsInterface extends BaseJsInterface {
    /**
     * 异化出invokeLocal，让web端传入方法名，实现混合编程
     */
    @JavascriptInterface
    void invokeLocal(String funName, String args);

    /**
     * 开关 H5 页面的下拉刷新
     * @param args true：开启下拉刷新 false：关闭下拉刷新
     */
    @JavascriptInterface
    void enablePullRefresh(String args);
}
