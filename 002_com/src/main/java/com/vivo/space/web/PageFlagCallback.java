/*
 * Records in the shared title-style map, keyed by the fragment's current URL, true when the page
 * reported 1 and false for any other integer.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;

final class PageFlagCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    PageFlagCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        Integer object = (Integer) result;
        WebFragment.getTitleStyleFlags().put(this.fragment.mCurrentUrl, object == 1);
    }
}
