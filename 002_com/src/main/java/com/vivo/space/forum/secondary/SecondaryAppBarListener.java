/*
 * Passes app bar scroll offsets to a static handler on the stored activity.
 */
package com.vivo.space.forum.secondary;

import com.google.android.material.appbar.AppBarLayout;

/// Forwards app bar offset changes to the activity.
public final class SecondaryAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public SecondaryAppBarListener(ForumSecondaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only the offset is passed on; the layout argument is not used.
        ForumSecondaryDetailActivity.onAppBarOffsetChanged(activity, verticalOffset);
    }

    public final ForumSecondaryDetailActivity activity;
}
