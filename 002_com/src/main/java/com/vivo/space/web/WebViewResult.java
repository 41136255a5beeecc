/*
 * Immutable holder pairing a CommonWebView with a boolean flag, both set once in the constructor.
 */
package com.vivo.space.web;

import com.vivo.ic.multiwebview.CommonWebView;

public final class WebViewResult {
    public final boolean flag;
    public final CommonWebView webView;

    public WebViewResult(CommonWebView commonWebView, boolean z) {
        this.webView = commonWebView;
        this.flag = z;
    }
}
