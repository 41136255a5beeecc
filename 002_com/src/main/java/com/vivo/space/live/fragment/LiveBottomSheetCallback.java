/*
 * Ties a bottom sheet's lifecycle to the live player view. When dismissal is requested, the shared
 * LiveManager is asked for its slot 0 view, and the location of that live page view is reset.
 * Slide start, divider, handle bar and state changes are received and ignored.
 */
package com.vivo.space.live.fragment;

import android.view.View;

import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import liveroom.LiveManager;

/**
 * Only onDismissRequested() does work: it calls resetLiveLocation(false) when slot 0 holds a live page view. All
 * other callbacks do nothing.
 */
public final class LiveBottomSheetCallback extends VBottomSheetBehavior.StateCallback {

    @Override
    public final void onSlideStart() {

    }

    @Override
    public final void onDismissRequested() {
        View currentView = LiveManager.getInstance().getListener(0);
        // A missing or different view in slot 0 makes the reset a no-op rather than a cast
        // failure.
        LivePageCoverageCustomView mView = currentView instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) currentView : null;
        if (mView != null) {
            mView.resetLiveLocation(false);
        }
    }

    @Override
    public final void onDividerVisibilityChanged(boolean isVisible) {

    }

    @Override
    public final void onHandleBarVisibilityChanged(boolean visible) {

    }

    @Override
    public final void onStateChanged(int newState) {

    }
}
