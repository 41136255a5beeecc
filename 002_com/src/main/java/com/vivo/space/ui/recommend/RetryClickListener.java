/*
 * Retries the recommend page's tab load when tapped: it sets the load view to LOADING, queries the
 * tab list again through VTabPresenter, and reloads search words if SearchWordsManager still
 * reports a first load.
 */
package com.vivo.space.ui.recommend;

import android.view.View;

import com.vivo.space.component.widget.searchheader.SearchWordsManager;
import com.vivo.space.lib.widget.loadingview.LoadState;

final class RetryClickListener implements View.OnClickListener {
    final RecommendFragment recommendFragment;

    RetryClickListener(RecommendFragment recommendFragment) {
        this.recommendFragment = recommendFragment;
    }

    @Override
    public final void onClick(View view) {
        RecommendFragment recommendFragment = this.recommendFragment;
        // Without a presenter the tap does nothing, and the load view keeps its state.
        if (RecommendFragment.getPresenter(recommendFragment) != null) {
            RecommendFragment.getLoadView(recommendFragment).setState(LoadState.LOADING);
            RecommendFragment.getPresenter(recommendFragment).queryTabList();
            if (SearchWordsManager.getInstance().isFirstLoad()) {
                SearchWordsManager.getInstance().loadSearchWords();
            }
        }
    }
}
