/*
 * Waits for the helper's sticky view to be laid out with a nonzero height, then stores that height
 * plus one on the helper and unregisters itself, so the height is recorded once per registration.
 */
package com.vivo.space.shop.classify.utils;

import android.view.ViewTreeObserver;

import com.vivo.space.lib.utils.LogUtils;

public final class StickyViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    StickyViewHeightListener(ShopStickyViewHelper shopStickyViewHelper) {
        helper = shopStickyViewHelper;
    }

    final ShopStickyViewHelper helper;

    @Override
    public final void onGlobalLayout() {
        ShopStickyViewHelper stickyViewHelper = helper;
        LogUtils.d("ShopStickyViewHelper", "stickyViewHeight:" + ShopStickyViewHelper.getStickyView(stickyViewHelper).getHeight());
        // Layout passes that still report a height of 0 are ignored and the listener stays
        // registered, so a later pass can retry; for example, a height of 48 stores 49.
        if (ShopStickyViewHelper.getStickyView(stickyViewHelper).getHeight() > 0) {
            ShopStickyViewHelper.setStickyHeight(stickyViewHelper, ShopStickyViewHelper.getStickyView(stickyViewHelper).getHeight() + 1);
            ShopStickyViewHelper.getStickyView(stickyViewHelper).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
