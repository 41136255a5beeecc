package com.vivo.ic.webview;

import android.webkit.WebView;

/** Page events for the host screen, in the form of the web view library's first generation. */
public interface WebCallBack {
    void onPageStarted(String url);

    void onPageFinished(String url);

    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    void onReceiverdError(String failingUrl);

    boolean onVideoStart(String videoUrl);

    boolean shouldHandleUrl(String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onGoBack();

    void onBackToLastEmptyPage();
}
