/*
 * Wraps a coverage view so callers can trigger its shareLive step; refresh and refreshFallback
 * make the same call.
 */
package com.vivo.space.live.view;

public final class CoverageRefreshHolder {
    final LivePageCoverageCustomView owner;

    CoverageRefreshHolder(LivePageCoverageCustomView owner) {
        this.owner = owner;
    }

    public final void refresh() {
        LivePageCoverageCustomView.shareLive(this.owner);
    }

    public final void refreshFallback() {
        LivePageCoverageCustomView.shareLive(this.owner);
    }
}
