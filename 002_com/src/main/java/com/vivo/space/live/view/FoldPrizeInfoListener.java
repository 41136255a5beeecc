/*
 * Links the fold layout's prize events to the lottery prize animation layout of a cover layout. A
 * countdown end resets and hides that layout. A prize click loads the two strings into it and
 * posts its animation from the clicked prize view.
 */
package com.vivo.space.live.view;

import com.vivo.space.lib.utils.LogUtils;

public final class FoldPrizeInfoListener implements LivePrizeInfoViewLayout.PrizeActionListener {

    final LivePageCoverLayout owner;

    FoldPrizeInfoListener(LivePageCoverLayout livePageCoverLayout) {
        this.owner = livePageCoverLayout;
    }

    @Override
    public void onCountdownEnd() {
        LogUtils.verbose("LiveFoldViewGroup", "fold hideLotteryPrizeAnim");
        LiveLotteryPrizeAnimViewLayout.resetAndHide(this.owner.getLotteryPrizeLayout());
    }

    @Override
    public void onPrizeClick(String str, String str2, LivePrizeInfoView livePrizeInfoView) {
        LogUtils.verbose("LiveFoldViewGroup", "fold startLotteryPrizeAnim");
        LiveLotteryPrizeAnimViewLayout lotteryPrizeLayout = this.owner.getLotteryPrizeLayout();
        lotteryPrizeLayout.setPrizeInfo(str, str2);
        LiveLotteryPrizeAnimViewLayout.postPlayAnimation(lotteryPrizeLayout, livePrizeInfoView, 12);
    }

    @Override
    public boolean isPrizeEnabled() {
        // This is true while the animation runs. FoldPrizeRunnable fires a click only when it is
        // false, so a running animation blocks a new one.
        return this.owner.getLotteryPrizeLayout().isPlaying();
    }
}
