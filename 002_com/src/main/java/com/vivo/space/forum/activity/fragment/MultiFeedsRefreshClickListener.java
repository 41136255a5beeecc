/*
 * Click listener that calls MultiFeedsFragment.toggleLayoutStyle on the held fragment on each
 * click. The clicked view itself is ignored.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

public final class MultiFeedsRefreshClickListener implements View.OnClickListener {
    public final MultiFeedsFragment fragment;

    public MultiFeedsRefreshClickListener(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override
    public final void onClick(View view) {
        MultiFeedsFragment.toggleLayoutStyle(this.fragment);
    }
}
