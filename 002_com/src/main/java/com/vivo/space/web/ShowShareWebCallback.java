/*
 * Bridge callback that logs the call and shows or hides the share entry of the navigation view's
 * popup menu by passing the page's Boolean unchanged to setShareVisibility.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import com.vivo.space.lib.utils.LogUtils;

final class ShowShareWebCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    ShowShareWebCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        Boolean object = (Boolean) result;
        LogUtils.debug("WebFragment", "JavaHandler.setShowShareWeb");
        WebFragment.getNavViewOf(this.fragment).getPopupMenu().setShareVisibility(object);
    }
}
