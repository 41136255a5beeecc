package com.vivo.ic.webkit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the maker's web view SDK base view (com.vivo.ic.webkit.BaseWebView): the
 * system android.webkit.WebView does the work.
 */
public class BaseWebView extends android.webkit.WebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
