package com.vivo.ic.multiwebview;

import android.webkit.JavascriptInterface;

/**
 * Stand-in for the maker's web view SDK script interface (com.vivo.ic.multiwebview.CommonJsBridge):
 * the object a page reaches as window.android; invoke(handler, data, callback) runs a native
 * handler of the view on the main thread.
 */
public class CommonJsBridge {
    public static final String NAME = "android";

    protected CommonWebView mWebView;

    public CommonJsBridge() {
    }

    public CommonJsBridge(CommonWebView webView) {
        mWebView = webView;
    }

    public void attach(CommonWebView webView) {
        mWebView = webView;
    }

    public String getInterfaceName() {
        return NAME;
    }

    @JavascriptInterface
    public void invoke(final String handler, final String data, final String callback) {
        final CommonWebView view = mWebView;
        if (view == null) {
            return;
        }
        view.post(new Runnable() {
            public void run() {
                view.dispatch(handler, data, callback, view.getUrl());
            }
        });
    }
}
