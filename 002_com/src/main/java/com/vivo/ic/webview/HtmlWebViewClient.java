/*
 * Offers the current page client under the first-generation package. Each constructor passes its
 * arguments unchanged to the matching superclass constructor, so the overloads differ only in
 * whether a context, a bridge and a JS bridge are supplied.
 */
package com.vivo.ic.webview;

import android.content.Context;

import com.vivo.ic.multiwebview.CommonJsBridge;
import com.vivo.ic.multiwebview.IBridge;

/** The first generation of the web view library's page client: the current one. */
public class HtmlWebViewClient extends com.vivo.ic.multiwebview.HtmlWebViewClient {

    public HtmlWebViewClient(com.vivo.ic.multiwebview.CommonWebView webView) {
        super(webView);
    }

    public HtmlWebViewClient(Context context, IBridge bridge, com.vivo.ic.multiwebview.CommonWebView webView) {
        super(context, bridge, webView);
    }

    public HtmlWebViewClient(Context context, IBridge bridge, com.vivo.ic.multiwebview.CommonWebView webView,
            CommonJsBridge jsBridge) {
        super(context, bridge, webView, jsBridge);
    }
}
