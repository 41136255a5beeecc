/*
 * WebViewMonitor whose error report logs the failing URL and message together under the
 * WebViewMonitor tag.
 */
package com.vivo.space.web;

import com.vivo.space.web.monitor.WebViewMonitor;

import logging.LogUtils;

final class WebFragmentMonitor extends WebViewMonitor {
    @Override
    public final void reportError(String url, String detail) {
        LogUtils.logConcat("web load error\nurl is: ", url, "\nmsg is: ", detail, "WebViewMonitor");
    }

    public WebFragmentMonitor() {
    }
}
