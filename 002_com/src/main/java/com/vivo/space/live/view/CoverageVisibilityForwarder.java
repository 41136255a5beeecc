/*
 * Passes a visibility flag straight to the coverage view's onSoftInputStateChanged, the same
 * handler that InputVisibilityListener calls.
 */
package com.vivo.space.live.view;

public final class CoverageVisibilityForwarder {
    final LivePageCoverageCustomView view;

    CoverageVisibilityForwarder(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.view = livePageCoverageCustomView;
    }

    public final void setCoverageVisible(boolean isVisible) {
        view.onSoftInputStateChanged(isVisible);
    }
}
