package com.vivo.ic.webview;

import android.content.Context;

/** The first generation of the web view library's chrome client: the current one. */
public class HtmlWebChromeClient extends com.vivo.ic.multiwebview.HtmlWebChromeClient {

    public HtmlWebChromeClient(Context context) {
        super(context);
    }
}
