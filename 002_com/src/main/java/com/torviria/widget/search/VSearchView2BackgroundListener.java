/*
 * Receives a boolean result, and when it is false and the view's global theme flag is off, paints
 * the view with the solid color from its background color resource.
 */
package com.torviria.widget.search;

import app.blur.BooleanCallback;

import com.torviria.core.utils.VResUtils;

final class VSearchView2BackgroundListener implements BooleanCallback {
    final VSearchView2 searchView;

    VSearchView2BackgroundListener(VSearchView2 vSearchView2) {
        this.searchView = vSearchView2;
    }

    @Override
    public final void onResult(boolean applied) {
        VSearchView2 vSearchView2 = this.searchView;
        if (!applied && !vSearchView2.mGlobalTheme) {
            vSearchView2.setBackgroundColor(VResUtils.getColor(vSearchView2.mBridgeContext, vSearchView2.mBgColorRes));
        }
    }
}
