package com.evmerel.account.oauth.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the authorization page for the redirect to redirectUrl. The redirect ends the page: the
 * parameters it carries in its query and fragment (access_token, code, expires_in, scope, error)
 * become the page's result.
 */
final class AuthorizeWebViewClient extends WebViewClient {
    private final AuthorizeActivity activity;
    private final String redirectUrl;

    AuthorizeWebViewClient(AuthorizeActivity activity, String redirectUrl) {
        this.activity = activity;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(redirectUrl) || url == null || !url.startsWith(redirectUrl)) {
            return false;
        }
        Bundle values = new Bundle();
        Uri uri = Uri.parse(url);
        addParams(values, uri.getEncodedQuery());
        addParams(values, uri.getEncodedFragment());
        activity.finishWithResult(Activity.RESULT_OK, values);
        return true;
    }

    private static void addParams(Bundle values, String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
    }
}
