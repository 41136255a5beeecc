/*
 * Maps the page's Boolean to a setActionTextColor call on the fragment's navigation view.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import com.vivo.space.lib.utils.LogUtils;

final class ShopDetailNavShowCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    ShopDetailNavShowCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        Boolean object = (Boolean) result;
        LogUtils.debug("WebFragment", "JavaHandler.shopDetailNavShow");
        // true passes 0 and false passes 8, the same numbers as View.VISIBLE and View.GONE.
        WebFragment.getNavViewOf(this.fragment).setActionTextColor(object ? 0 : 8);
    }
}
