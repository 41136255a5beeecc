package com.vivo.ic.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the maker's web view SDK view (com.vivo.ic.webkit.WebView): hands on to
 * android.webkit.WebView and routes its scroll, touch and detach events through the
 * SDK's *Compat hooks, which subclasses override.
 */
public class WebView extends BaseWebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view that draws the page: this one, as the system engine is the only core here. */
    public View getWebView() {
        return this;
    }

    public int getScrollYCompat() {
        return getScrollY();
    }

    @Override
    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(super.copyBackForwardList());
    }

    @Override
    public WebViewClient getWebViewClient() {
        android.webkit.WebViewClient client = super.getWebViewClient();
        return client instanceof WebViewClient ? (WebViewClient) client : null;
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        android.webkit.WebChromeClient client = super.getWebChromeClient();
        return client instanceof WebChromeClient ? (WebChromeClient) client : null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        onScrollChangedCompat(l, t, oldl, oldt);
    }

    protected void onScrollChangedCompat(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        onOverScrolledCompat(scrollX, scrollY, clampedX, clampedY);
    }

    protected void onOverScrolledCompat(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onDetachedFromWindow() {
        onDetachedFromWindowCompat();
    }

    protected void onDetachedFromWindowCompat() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onTouchEventCompat(event);
    }

    public boolean onTouchEventCompat(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
