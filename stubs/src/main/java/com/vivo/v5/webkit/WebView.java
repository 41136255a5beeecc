package com.vivo.v5.webkit;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the maker's V5 web core view (com.vivo.v5.webkit.WebView): the system android.webkit.WebView. */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
