/*
 * Runnable that performs one of three deferred actions on a stored target, picked by a type fixed
 * at construction: resetting a player, refreshing feed exposure after a scroll, or hiding a live
 * page's shop and like views.
 */
package com.vivo.playengine.engine;

import com.vivo.playersdk.player.UnitedPlayer;
import com.vivo.space.forum.activity.fragment.MultiFeedsFragment;
import com.vivo.space.live.view.LivePageCoverageCustomView;

public final class HideViewRunnable implements Runnable {
    // selects which callback run() forwards to
    public final int type;

    public HideViewRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Any type other than 0 or 1 takes the default branch, which requires the target to be a
        // LivePageCoverageCustomView.
        switch (this.type) {
            case 0:
                RealPlayerManagerForUnitedPlayer.resetPlayer((UnitedPlayer) this.target);
                return;
            case 1:
                MultiFeedsFragment.refreshExposureAfterScroll((MultiFeedsFragment) this.target);
                return;
            default:
                LivePageCoverageCustomView livePageCoverageCustomView = (LivePageCoverageCustomView) this.target;
                // 8 is View.GONE, so both views stop taking layout space; case 1 of
                // VisibleRunnable sets them back to View.VISIBLE.
                LivePageCoverageCustomView.getShopAndLikeLayout(livePageCoverageCustomView).getShopView().setVisibility(8);
                LivePageCoverageCustomView.getShopAndLikeLayout(livePageCoverageCustomView).getLikeView().setVisibility(8);
                return;
        }
    }
}
