/*
 * Forwards a native tab-status change to the page by injecting the status number into a JavaScript
 * call to appUpdateTabStatus; nothing happens while the fragment has no web view.
 */
package com.vivo.space.web;

import com.vivo.ic.multiwebview.CommonWebView;

import web.share.NavViewTypeImp;

final class AppUpdateTabListener implements NavViewTypeImp.OnStatusChangeListener {
    final WebFragment fragment;

    AppUpdateTabListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStatusChanged(int status) {
        CommonWebView webView = this.fragment.webView;
        if (webView != null) {
            webView.loadUrl("javascript:appUpdateTabStatus(" + status + ")");
        }

    }

}
