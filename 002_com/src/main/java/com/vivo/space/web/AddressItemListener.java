package com.vivo.space.web;

import com.vivo.ic.multiwebview.CommonWebView;

/**
 * What a blank-screen check hands back with its result: the web view that was captured and
 * whether the check ran as the page was being left (BlankScreenMonitor.startDetect).
 */
public final class AddressItemListener {
    public final CommonWebView webView;
    public final boolean needDetect;

    public AddressItemListener(CommonWebView webView, boolean needDetect) {
        this.webView = webView;
        this.needDetect = needDetect;
    }
}
