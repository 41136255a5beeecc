/*
 * Bridge callback that casts the page result to String and hands it, with the fragment, to
 * WebFragment.setReboundLayout.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;

public final class StringCallback implements JsHandlerRegistry.ResultCallback {
    public final WebFragment fragment;

    public StringCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        WebFragment.setReboundLayout(this.fragment, (String) result);
    }
}
