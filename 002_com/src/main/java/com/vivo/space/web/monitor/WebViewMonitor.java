/*
 * Base for page monitors that JavaScript can call: sendError hands the page's error text to the
 * subclass's reportError with an empty first argument, while sendResource only logs the timing it
 * receives.
 */
package com.vivo.space.web.monitor;

import android.webkit.JavascriptInterface;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.js.WebViewMonitorJsInterface;

/**
 * @descrition web监控类
 **/
public abstract class WebViewMonitor implements WebViewMonitorJsInterface {

    @Override
    @JavascriptInterface
    public void sendError(String errorInfo) {
        reportError("", errorInfo);
    }

    @Override
    @JavascriptInterface
    public void sendResource(String timing) {
        LogUtils.debug("WebViewMonitor", "timing is: " + timing);
    }

    public abstract void reportError(String s, String errorInfo);

}
