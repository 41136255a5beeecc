/*
 * Forwards soft keyboard show and hide changes from KeyBoardController to the coverage view's
 * onSoftInputStateChanged, the same handler that CoverageVisibilityForwarder calls.
 */
package com.vivo.space.live.view;

import com.vivo.space.component.widget.input.KeyBoardController;

public final class InputVisibilityListener implements KeyBoardController.SoftInputListener {
    final LivePageCoverageCustomView view;

    InputVisibilityListener(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.view = livePageCoverageCustomView;
    }

    @Override
    public final void onSoftInputChanged(boolean isVisible) {
        view.onSoftInputStateChanged(isVisible);
    }
}
