/*
 * Lets screens written against the first-generation WebCallBack use the current page view.
 * setWebCallBack wraps the old callback in an adapter of the current WebCallBack type and hands
 * that adapter to the inherited setter. Each page event the current view reports is then forwarded
 * one to one to the old callback.
 */
package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The first generation of the web view library's page view: the current one, told page events
 * through the first generation's WebCallBack.
 */
public class CommonWebView extends com.vivo.ic.multiwebview.CommonWebView {
    /** The version of the web view library, as WebviewConfig gives it. */
    public static final int VERSION_CODE = 40000;

    public CommonWebView(Context context) {
        super(context);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null callback is passed on as null rather than wrapped, which clears the callback.
     * Otherwise the adapter keeps the given callback and forwards each call's arguments unchanged.
     */
    public void setWebCallBack(final WebCallBack callBack) {
        setWebCallBack(callBack == null ? null : new com.vivo.ic.multiwebview.WebCallBack() {
            public void onPageStarted(String url) {
                callBack.onPageStarted(url);
            }

            public void onPageFinished(String url) {
                callBack.onPageFinished(url);
            }

            public void onProgressChanged(int progress) {
                callBack.onProgressChanged(progress);
            }

            public void onReceivedTitle(String title) {
                callBack.onReceivedTitle(title);
            }

            public void onReceiverdError(String failingUrl) {
                callBack.onReceiverdError(failingUrl);
            }

            // The boolean events return the old callback's answer as it is, so that callback alone
            // decides whether the video start or the URL is taken over.
            public boolean onVideoStart(String videoUrl) {
                return callBack.onVideoStart(videoUrl);
            }

            public boolean shouldHandleUrl(String url) {
                return callBack.shouldHandleUrl(url);
            }

            // The current interface passes the library's own WebView here, while the old one
            // declares android.webkit.WebView. Passing the view straight through relies on the
            // first type being assignable to the second.
            public boolean shouldOverrideUrlLoading(com.vivo.ic.webkit.WebView view, String url) {
                return callBack.shouldOverrideUrlLoading(view, url);
            }

            public void onGoBack() {
                callBack.onGoBack();
            }

            public void onBackToLastEmptyPage() {
                callBack.onBackToLastEmptyPage();
            }
        });
    }
}
