/*
 * Bridge callback that casts the page result to FlagPair and has WebFragment.applyDividerLine
 * apply it to the held fragment.
 */
package com.vivo.space.web;

import app.web.jsbridge.JsHandlerRegistry;
import shop.FlagPair;

public final class FlagPairCallback implements JsHandlerRegistry.ResultCallback {
    public final WebFragment fragment;

    public FlagPairCallback(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) {
        WebFragment.applyDividerLine(this.fragment, (FlagPair) result);
    }
}
