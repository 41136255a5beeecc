/*
 * Bridge callback that logs the call, casts the page result to Boolean and passes it unchanged to
 * the navigation view's setActionVisible; other result types throw ClassCastException.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import com.vivo.space.lib.utils.LogUtils;

final class ShopDetailNavRateCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    ShopDetailNavRateCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        Boolean object = (Boolean) result;
        LogUtils.debug("WebFragment", "JavaHandler.shopDetailNavRateShow");
        WebFragment.getNavViewOf(this.fragment).setActionVisible(object);
    }
}
