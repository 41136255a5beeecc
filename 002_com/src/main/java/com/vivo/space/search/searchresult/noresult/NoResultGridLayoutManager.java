/*
 * Grid layout manager for the no-result list. After each completed layout pass it fires the
 * owner's exposure callback, but only while the owner's pending flag is set.
 */
package com.vivo.space.search.searchresult.noresult;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager 监听其onLayoutCompleted
 */
final class NoResultGridLayoutManager extends GridLayoutManager {

    final SearchTabNoResultManager owner;

    NoResultGridLayoutManager(SearchTabNoResultManager owner, Context context) {
        // The span count of 1 passed here is replaced by 12 in SearchTabNoResultManager.init,
        // which runs right after construction.
        super(context, 1);
        this.owner = owner;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (SearchTabNoResultManager.isExposePending(owner)) {
            // The flag is cleared before notifying, so later layout passes stay silent until
            // resetExposePending sets it again.
            SearchTabNoResultManager.clearExposePending(owner);
            owner.notifyExposure();
        }
    }
}
