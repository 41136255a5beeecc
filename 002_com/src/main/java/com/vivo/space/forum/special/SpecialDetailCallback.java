/*
 * Refresh listener that asks the held SpecialDetailActivity for its next page through the static
 * loadNextPage on each onRefresh call.
 */
package com.vivo.space.forum.special;

import refresh.OnRefreshListener;

public final class SpecialDetailCallback implements OnRefreshListener {
    final SpecialDetailActivity activity;

    SpecialDetailCallback(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        SpecialDetailActivity.loadNextPage(this.activity);
    }
}
