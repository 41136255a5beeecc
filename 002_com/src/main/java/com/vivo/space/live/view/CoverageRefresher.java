/*
 * Refreshes the coverage view's live info only when the view is not in its hidden state; calls
 * made while it is hidden do nothing.
 */
package com.vivo.space.live.view;

public final class CoverageRefresher {
    final LivePageCoverageCustomView view;

    CoverageRefresher(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.view = livePageCoverageCustomView;
    }

    public final void refreshCoverage() {
        if (!this.view.isHiddenState()) {
            LivePageCoverageCustomView.onLiveInfoRefresh(view);
        }
    }
}
