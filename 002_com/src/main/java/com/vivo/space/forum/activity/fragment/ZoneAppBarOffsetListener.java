/*
 * Passes each AppBarLayout offset change to the zone fragment's syncParentTab. The offset is 0
 * when the bar is fully expanded and grows more negative as it collapses.
 */
package com.vivo.space.forum.activity.fragment;

import com.google.android.material.appbar.AppBarLayout;

public final class ZoneAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ZoneFragment fragment;

    public ZoneAppBarOffsetListener(ZoneFragment zoneFragment) {
        this.fragment = zoneFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        ZoneFragment.syncParentTab(this.fragment, i);
    }
}
