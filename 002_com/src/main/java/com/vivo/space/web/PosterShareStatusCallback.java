/*
 * Applies a page's poster-share flag to the fragment's navigation view.
 */
package com.vivo.space.web;

import com.vivo.space.lib.utils.LogUtils;

import app.web.jsbridge.JsHandlerRegistry;

/**
 * posterShareStatus JS 回调，同步海报分享状态
 */
final class PosterShareStatusCallback implements JsHandlerRegistry.ResultCallback {

    final WebFragment fragment;

    PosterShareStatusCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        Boolean posterShareStatus = (Boolean) value;
        LogUtils.d("WebFragment", "JavaHandler.posterShareStatus");
        // A null flag changes nothing. Otherwise the one value drives both setters, so true
        // enables and shows the poster-share entry and false disables and hides it.
        if (posterShareStatus != null) {
            WebFragment.getNavViewOf(fragment).setPosterShareEnabled(posterShareStatus);
            WebFragment.getNavViewOf(fragment).setPosterShareVisible(posterShareStatus);
        }
    }
}
