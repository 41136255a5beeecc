/*
 * Sets the navigation view's action icon from the mode integer the page reports.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import com.vivo.space.lib.utils.LogUtils;

final class ShopDetailNavModeCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    ShopDetailNavModeCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        Integer object = (Integer) result;
        LogUtils.debug("WebFragment", "JavaHandler.shopDetailNavMode");
        // Mode 0 is applied 200 ms later on the background handler. Any other mode drops pending
        // what-0 messages, a delayed mode-0 task among them, and applies at once, so a late 0
        // cannot overwrite it.
        if (object == 0) {
            this.fragment.mBackgroundHandler.postDelayed(new ShopDetailNavModeTask(this, object), 200L);
        } else {
            this.fragment.mBackgroundHandler.removeMessages(0);
            WebFragment.getNavViewOf(this.fragment).setActionIcon(object);
        }
    }
}
