/*
 * Retry click handler for the shop list's load view: each click posts a ReloadRunnable onto that
 * load view, so the reload runs later on the view's message queue.
 */
package com.vivo.space.shop.fragment;

import android.view.View;

/**
 * 重新加载
 */
@SuppressWarnings("WeakerAccess")
class ReloadClickListener implements View.OnClickListener {
    final ShopFragment fragment;

    ReloadClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ShopFragment.getLoadView(fragment).post(new ReloadRunnable(this));
    }
}
