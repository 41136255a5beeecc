/*
 * Deferred prize click for the fold prize layout. When run, it calls the owner's listener
 * onPrizeClick with the two stored strings and the bottom prize view, but only if that view is
 * VISIBLE (0) and no prize animation is playing.
 */
package com.vivo.space.live.view;

public final class FoldPrizeRunnable implements Runnable {

    public final String first;
    public final String second;
    public final LivePrizeInfoFoldAnimViewLayout owner;

    public FoldPrizeRunnable(LivePrizeInfoFoldAnimViewLayout livePrizeInfoFoldAnimViewLayout, String str, String str2) {
        this.owner = livePrizeInfoFoldAnimViewLayout;
        this.first = str;
        this.second = str2;
    }

    @Override
    public void run() {
        LivePrizeInfoFoldAnimViewLayout livePrizeInfoFoldAnimViewLayout = this.owner;
        if (livePrizeInfoFoldAnimViewLayout.getBottomPrizeView().getVisibility() != 0) {
            return;
        }
        LivePrizeInfoViewLayout.PrizeActionListener listener = livePrizeInfoFoldAnimViewLayout.getListener();
        // The click goes ahead when there is no listener or the listener reports no animation
        // playing. The listener is fetched again and null-checked, so with no listener nothing is
        // called.
        if (listener == null || !listener.isPrizeEnabled()) {
            LivePrizeInfoViewLayout.PrizeActionListener listener2 = this.owner.getListener();
            if (listener2 != null) {
                listener2.onPrizeClick(this.first, this.second, this.owner.getBottomPrizeView());
            }
        }
    }
}
