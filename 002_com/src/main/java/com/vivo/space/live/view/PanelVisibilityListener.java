/*
 * Reacts to fold state changes by calling the coverage view's shareLive both on entering and on
 * leaving the fold state, so either transition runs the same action.
 */
package com.vivo.space.live.view;

import com.vivo.space.live.controller.FoldStateListener;

public final class PanelVisibilityListener implements FoldStateListener {
    final LivePageCoverageCustomView view;

    PanelVisibilityListener(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.view = livePageCoverageCustomView;
    }

    @Override
    public final void onFoldEntered() {
        LivePageCoverageCustomView.shareLive(view);
    }

    @Override
    public final void onFoldExited() {
        LivePageCoverageCustomView.shareLive(view);
    }
}
