/*
 * Copies a scroll-state integer sent by the page into the fragment.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;

/**
 * JS 回调，更新 WebFragment 的滚动状态
 */
final class ScrollStateCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    ScrollStateCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        Integer scrollState = (Integer) value;
        // A null value is ignored and the previous state stays; a value that is not an Integer
        // throws at the cast above.
        if (scrollState != null) {
            WebFragment.setScrollState(fragment, scrollState);
        }
    }
}
