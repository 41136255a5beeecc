/*
 * Bridge callback that logs the call, casts the page result to Integer and passes it to the
 * navigation view's setToolbarStyle; a non-Integer result throws ClassCastException.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import com.vivo.space.lib.utils.LogUtils;

final class ShopDetailNavPageCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    ShopDetailNavPageCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        Integer object = (Integer) result;
        LogUtils.debug("WebFragment", "JavaHandler.shopDetailNavPageChange");
        WebFragment.getNavViewOf(this.fragment).setToolbarStyle(object);
    }
}
