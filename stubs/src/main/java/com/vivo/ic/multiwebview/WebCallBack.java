package com.vivo.ic.multiwebview;

import com.vivo.ic.webkit.WebView;

/** Stand-in for the maker's web view SDK (com.vivo.ic.multiwebview.WebCallBack): page events for the host screen. */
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
