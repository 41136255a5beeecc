/*
 * Bridge contract through which page script passes load-monitoring data to native code as strings,
 * in two separate calls.
 */
package com.vivo.space.web.js;

import android.webkit.JavascriptInterface;

import jsbridge.BaseJsInterface;

public interface WebViewMonitorJsInterface extends BaseJsInterface {
    /**
     * js接口
     * 给native上报失败的url
     */
    @JavascriptInterface
    void sendError(String errorUrls);

    /**
     * js接口
     * 给native上报成功的静态资源
     */
    @JavascriptInterface
    void sendResource(String resourceInfo);
}
