/*
 * Performs the reload that LoadingClickListener posts. It requests recommend page data with flags
 * true and false only when the fragment has a presenter, and loads search words only when
 * SearchWordsManager reports a first load. A null presenter skips the data reload but not the
 * search-word check.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.component.widget.searchheader.SearchWordsManager;

final class PostLoadRunnable implements Runnable {
    final LoadingClickListener loadingListener;

    PostLoadRunnable(LoadingClickListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    @Override
    public final void run() {
        LoadingClickListener loadingListener = this.loadingListener;
        if (loadingListener.fragment.presenter != null) {
            ((HomePagePresenter) loadingListener.fragment.presenter).loadRecommendPageData(true, false);
        }
        if (SearchWordsManager.getInstance().isFirstLoad()) {
            SearchWordsManager.getInstance().loadSearchWords();
        }
    }
}
