/*
 * Receives page events from the manual's web view for a ManualWebActivity and mostly logs them. A
 * finished load and a reported error both end in a refresh of the activity's load state, and an
 * error first records the load as failed. Navigation goes through only for non-empty URLs that
 * WebSecUtils accepts as a secure domain.
 */
package com.vivo.space.phonemanual.ui;

import com.vivo.ic.multiwebview.WebCallBack;
import com.vivo.ic.webkit.WebView;
import com.vivo.space.lib.utils.LogUtils;

import security.WebSecUtils;

public final class ManualWebCallback implements WebCallBack {
    final ManualWebActivity activity;

    ManualWebCallback(ManualWebActivity activity) {
        this.activity = activity;
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public boolean shouldHandleUrl(String url) {
        // Logs the activity's manual URL, not the url argument, and returns false for every URL.
        LogUtils.d("ManualWebActivity", "shouldHandleUrl url = " + ManualWebActivity.getManualUrl(this.activity));
        return false;
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("ManualWebActivity", "shouldOverrideUrlLoading url = " + url);
        // Returning true reports the URL as handled here, so the view does not load it. For
        // example, null, "" or a URL outside the secure domains is stopped, while an accepted URL
        // returns false and loads normally.
        if (url == null || url.length() == 0 || !WebSecUtils.isSecureDomain(url)) {
            LogUtils.w("ManualWebActivity", "shouldOverrideUrlLoading no security url = " + url);
            return true;
        }

        return false;
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public void onProgressChanged(int progress) {
        LogUtils.d("ManualWebActivity", "onProgressChanged progress = " + progress);
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public void onReceivedTitle(String title) {
        LogUtils.d("ManualWebActivity", "onReceivedTitle title = " + title);
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public boolean onVideoStart(String videoUrl) {
        return false;
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public void onGoBack() {
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public void onPageFinished(String url) {
        LogUtils.d("ManualWebActivity", "onPageFinished url = " + url);
        ManualWebActivity.refreshLoadState(this.activity);
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public void onPageStarted(String url) {
        LogUtils.d("ManualWebActivity", "onPageStarted url = " + url);
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public void onBackToLastEmptyPage() {
    }

    @Override  // com.vivo.ic.multiwebview.WebCallBack
    public void onReceiverdError(String error) {
        LogUtils.w("ManualWebActivity", "onReceiverdError error = " + error);
        // The failure is marked before the refresh, so the refresh runs with the failure already
        // recorded.
        ManualWebActivity.markLoadFailed(this.activity);
        ManualWebActivity.refreshLoadState(this.activity);
    }
}
