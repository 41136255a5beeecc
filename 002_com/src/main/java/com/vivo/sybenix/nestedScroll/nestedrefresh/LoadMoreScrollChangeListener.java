/*
 * Satisfies View.OnScrollChangeListener for a NestedScrollRefreshLoadMoreLayout it keeps from
 * construction; its callback reads a static constant into a local and changes neither the view nor
 * the layout.
 */
package com.vivo.sybenix.nestedScroll.nestedrefresh;

import android.view.View;

final class LoadMoreScrollChangeListener implements View.OnScrollChangeListener {
    final NestedScrollRefreshLoadMoreLayout refreshLayout;

    LoadMoreScrollChangeListener(NestedScrollRefreshLoadMoreLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX,
            int oldScrollY) {
        // Scroll changes are not acted upon here.
        int i = NestedScrollRefreshLoadMoreLayout.INITIAL_OFFSET;
    }
}
