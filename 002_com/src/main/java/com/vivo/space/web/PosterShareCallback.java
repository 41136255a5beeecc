/*
 * Bridge callback that ignores its result, logs the call and opens the poster share view on the
 * fragment's navigation view.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import com.vivo.space.lib.utils.LogUtils;

final class PosterShareCallback implements JsHandlerRegistry.ResultCallback {
    final WebFragment fragment;

    PosterShareCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        LogUtils.debug("WebFragment", "JavaHandler.posterShare");
        WebFragment.getNavViewOf(this.fragment).showPosterShare();
    }
}
