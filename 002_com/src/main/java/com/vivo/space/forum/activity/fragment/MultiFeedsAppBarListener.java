/*
 * App bar offset listener that passes each vertical offset of the bar to the multi-feeds
 * fragment's scroll offset update.
 */
package com.vivo.space.forum.activity.fragment;

import com.google.android.material.appbar.AppBarLayout;

public final class MultiFeedsAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final MultiFeedsFragment fragment;

    public MultiFeedsAppBarListener(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        MultiFeedsFragment.updateScrollOffset(this.fragment, i);
    }
}
