package com.vivo.space.live.fragment;

import android.view.View;

import com.torviria.widget.sheet.VBottomSheetBehavior;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import liveroom.LiveManager;

/**
 * Only d() does work: it calls resetLiveLocation(false) when slot 0 holds a live page view. All
 * other callbacks do nothing.
 */
public final class LiveBottomSheetCallback extends VBottomSheetBehavior.g_2 {

    @Override
    public final void c() {

    }

    @Override
    public final void d() {
        View currentView = LiveManager.getInstance().getListener(0);
        LivePageCoverageCustomView mView = currentView instanceof LivePageCoverageCustomView ? (LivePageCoverageCustomView) currentView : null;
        if (mView != null) {
            mView.resetLiveLocation(false);
        }
    }

    @Override
    public final void a(boolean isVisible) {

    }

    @Override
    public final void b(boolean isHidden) {

    }

    @Override
    public final void e(int newState) {

    }
}
