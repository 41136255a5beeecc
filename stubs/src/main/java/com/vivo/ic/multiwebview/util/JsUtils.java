package com.vivo.ic.multiwebview.util;

import android.text.TextUtils;

/** Stand-in for the maker's web view SDK script helper (com.vivo.ic.multiwebview.util.JsUtils). */
public class JsUtils {

    /** Runs the script in the view on its main thread. */
    public static void executeJavaScript(final String script, final android.webkit.WebView webView) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        webView.post(new Runnable() {
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
