/*
 * Runnable that performs one of three deferred actions on its target, chosen by type: releasing a
 * player, showing a live page's shop and like views, or calling startCircleSearch on a
 * CircleToSearchView.
 */
package com.vivo.playengine.engine;

import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.systemlighteffect.smear.CircleToSearchView;

public final class VisibleRunnable implements Runnable {
    // selects which callback run() forwards to
    public final int type;

    public VisibleRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Types other than 0 and 1 fall to the default branch, whose target must be a
        // CircleToSearchView.
        switch (this.type) {
            case 0:
                RealPlayerManagerForUnitedPlayer.releasePlayer((UnitedPlayer) this.target);
                return;
            case 1:
                LivePageCoverageCustomView livePageCoverageCustomView = (LivePageCoverageCustomView) this.target;
                // 0 is View.VISIBLE, undoing the View.GONE set by the default branch of
                // HideViewRunnable.
                LivePageCoverageCustomView.getShopAndLikeLayout(livePageCoverageCustomView).getShopView().setVisibility(0);
                LivePageCoverageCustomView.getShopAndLikeLayout(livePageCoverageCustomView).getLikeView().setVisibility(0);
                return;
            default:
                CircleToSearchView.startCircleSearch((CircleToSearchView) this.target);
                return;
        }
    }
}
