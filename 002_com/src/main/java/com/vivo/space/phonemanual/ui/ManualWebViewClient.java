/*
 * Customizes the manual web view's client for a ManualWebActivity. Every identity, token and
 * cookie hook returns null and isLogin returns false, so the base client gets no account or device
 * values for these pages. Error callbacks log and defer to the base class, with two additions. An
 * HTTP status found in the activity's error-code list marks the load as failed. An SSL error is
 * handed to the activity's SslErrorDialogHelper together with the pending handler and a back-press
 * action.
 */
package com.vivo.space.phonemanual.ui;

import android.net.http.SslError;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.HtmlWebViewClient;
import com.vivo.ic.webkit.SslErrorHandler;
import com.vivo.ic.webkit.WebResourceError;
import com.vivo.ic.webkit.WebResourceRequest;
import com.vivo.ic.webkit.WebResourceResponse;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.forum.activity.fragment.RecommendHolderSupplier;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.web.SslErrorDialogHelper;

import java.util.HashMap;
import java.util.List;

public final class ManualWebViewClient extends HtmlWebViewClient {
    final ManualWebActivity activity;

    ManualWebViewClient(ManualWebActivity activity, CommonWebView commonWebView) {
        super(commonWebView);
        this.activity = activity;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getAaid() {
        return null;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getImei() {
        return null;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getOaid() {
        return null;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getOpenId() {
        return null;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getToken() {
        return null;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getUfsid() {
        return null;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getUserName() {
        return null;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getVaid() {
        return null;
    }

    /**
     * Returns null whatever map is passed in.
     */
    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public String getValueForCookies(HashMap<String, String> hashMap) {
        return null;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public boolean isLogin() {
        return false;
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.w("ManualWebActivity", "onReceivedError errorCode = " + errorCode);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        LogUtils.w("ManualWebActivity", "onReceivedHttpError errorResponse = " + (errorResponse != null ? Integer.valueOf(errorResponse.getStatusCode()) : null));
        List mErrorCode = ManualWebActivity.getErrorCodes(this.activity);

        // The status is compared as text, so the list's entries must be strings to match. A 404
        // response becomes "404" and marks the load as failed only if "404" is in the list. A null
        // response maps to "", which matches only if the list holds an empty string.
        String strStatusCode;
        if (errorResponse != null) {
            strStatusCode = Integer.valueOf(errorResponse.getStatusCode()).toString();
        } else {
            strStatusCode = "";
        }

        if (mErrorCode.contains(strStatusCode)) {
            // Only records the failure; no load-state refresh is triggered here, and super still
            // runs afterwards.
            ManualWebActivity.markLoadFailed(this.activity);
        }
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        LogUtils.w("ManualWebActivity", "onReceivedSslError error = " + sslError);

        ManualWebActivity activity = this.activity;
        SslErrorDialogHelper sslErroeHelper = ManualWebActivity.getSslErrorHelper(activity);
        // When the activity has no helper, the method returns without showing anything, without
        // using sslErrorHandler and without calling super.
        if (sslErroeHelper != null ) {
            String url = "";
            // -1 marks an unknown primary error when sslError is null; url stays "" when sslError
            // or its URL is missing.
            int errType = -1;

            if (sslError != null) {
                if (sslError.getUrl() != null) {
                    url = sslError.getUrl();
                }
                errType = sslError.getPrimaryError();
            }

            // The activity itself hosts the dialog. sslErrorHandler is passed wrapped in
            // RecommendHolderSupplier with kind 1, and the ActivityFunction0 with kind 0 runs
            // onBackPressed on the activity.
            sslErroeHelper.show(this.activity,
                    url,
                    errType,
                    new RecommendHolderSupplier(sslErrorHandler, 1),
                    new ActivityFunction0(activity, 0));
        }


    }

    @Override  // com.vivo.ic.multiwebview.HtmlWebViewClient
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError description2) {
        LogUtils.w("ManualWebActivity", "onReceivedError error = " + description2);
        super.onReceivedError(view, request, description2);
    }

}
