/*
 * Links the portrait layout's prize events to the lottery prize animation layout of a room overlay
 * layout. A countdown end resets and hides that layout. A prize click loads the two strings into
 * it and posts its animation from the clicked prize view.
 */
package com.vivo.space.live.view;

import com.vivo.space.lib.utils.LogUtils;

public final class PortraitPrizeInfoListener implements LivePrizeInfoViewLayout.PrizeActionListener {

    final LiveRoomOverlayLayout owner;

    PortraitPrizeInfoListener(LiveRoomOverlayLayout liveRoomOverlayLayout) {
        this.owner = liveRoomOverlayLayout;
    }

    @Override
    public void onCountdownEnd() {
        LogUtils.verbose("LivePortraitViewGroup", "portrait hideLotteryPrizeAnim");
        LiveLotteryPrizeAnimViewLayout.resetAndHide(this.owner.getLotteryPrizeAnimLayout());
    }

    @Override
    public void onPrizeClick(String str, String str2, LivePrizeInfoView livePrizeInfoView) {
        LogUtils.verbose("LivePortraitViewGroup", "portrait startLotteryPrizeAnim");
        LiveLotteryPrizeAnimViewLayout lotteryPrizeAnimLayout = this.owner.getLotteryPrizeAnimLayout();
        lotteryPrizeAnimLayout.setPrizeInfo(str, str2);
        LiveLotteryPrizeAnimViewLayout.postPlayAnimation(lotteryPrizeAnimLayout, livePrizeInfoView, 14);
    }

    @Override
    public boolean isPrizeEnabled() {
        // This is true while the animation runs. PortraitPrizeRunnable fires a click only when it
        // is false, so a running animation blocks a new one.
        return this.owner.getLotteryPrizeAnimLayout().isPlaying();
    }
}
