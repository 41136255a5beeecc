/*
 * Web view client for the shop screen that keeps web-style URLs inside the web view and hands any
 * other scheme to an activity as a parsed intent. Load errors swap the web view for the retry
 * button only when the activity's instructionType is 4.
 */
package com.vivo.branotro;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShopWebViewClient extends WebViewClient {
    final ShopActivity activity;

    ShopWebViewClient(ShopActivity activity) {
        this.activity = activity;
    }

    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activity.instructionType == 4) {
            activity.webView.setVisibility(View.GONE);
            activity.retryButton.setVisibility(View.VISIBLE);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("BranoTro.ShopActivity", "overload :" + url);
        // Returning false lets the web view load these schemes itself. A tel: or intent: URL, for
        // example, falls through to the else branch.
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")
                || url.startsWith("content") || url.startsWith("about") || url.startsWith("javascript")
                || url.startsWith("inline")) {
            return false;
        } else {
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME. Component and selector are cleared, so the
                // intent resolves by its action and data, not by a target named in the URL.
                // Request code -1 asks for no result.
                Intent intent = Intent.parseUri(url, 1);
                if (intent != null) {
                    intent.setComponent(null);
                    intent.setSelector(null);
                    activity.startActivityIfNeeded(intent, -1);
                }
            } catch (Exception e) {
            }
            // True stops the web view from loading the URL, even when parsing or launching failed.
            return true;
        }
    }
}
