/*
 * A pull-to-refresh listener that asks the stored fragment to reload through its static handler.
 */
package com.vivo.space.forum.secondary;

import refresh.OnRefreshListener;

// Forwards refresh requests to the fragment.
public final class SecondaryTaskCallback implements OnRefreshListener {
    SecondaryTaskCallback(ForumSecondaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ForumSecondaryFragment.onReloadRequested(this.fragment);
    }

    final ForumSecondaryFragment fragment;
}
