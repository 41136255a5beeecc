package com.vivo.space.live.controller

import android.os.CountDownTimer
import android.view.View
import com.vivo.space.R
import com.vivo.space.live.view.LiveHeaderInfoLayout
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.live.view.LiveTitleOnlyLayout
import app.dimen.ResourceUtils
import liveroom.LiveManager

/**
 * 会议倒计时
 */
class ConferenceCountDownTimer(
    durationMs:Long,
    private val countdownTextView: LiveHeaderInfoLayout,
    private val controller: ConferenceCountDownController,
    private val fallbackTextView: LiveHeaderInfoLayout,
    private val overlayTextView: LiveTitleOnlyLayout
) : CountDownTimer(durationMs,1000){
    /**
     * Clears all three views, since any of them may have been written during the ticks.
     */
    override fun onFinish() {
        countdownTextView.resetTitle()
        overlayTextView.resetTitle()
        fallbackTextView.resetTitle()
    }

    /**
     * Runs once per second. The room listener at index 0 is looked up on every tick. Only one view
     * is written per tick: the countdown view (the fold layer's header) while the fold layer shows,
     * otherwise the fallback view (with the "first" string) when the page is hidden, otherwise the
     * overlay view.
     */
    override fun onTick(p0: Long) {
        val liveView =  LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView
        if (liveView?.getFoldView()?.visibility == View.VISIBLE) {
            countdownTextView.setTitle(String.format(
                ResourceUtils.getString2(R.string.space_live_shopping_after_live),
                ConferenceCountDownController.formatDuration(p0)))
            return
        }

        val liveViewFalse =  LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView
        if (liveViewFalse?.isHiddenState() == true) {
            fallbackTextView.setTitle(String.format(
                ResourceUtils.getString2(R.string.space_live_shopping_after_live_first),
                ConferenceCountDownController.formatDuration(p0)))
        } else {
            overlayTextView.setTitle(String.format(
                ResourceUtils.getString2(R.string.space_live_shopping_after_live),
                ConferenceCountDownController.formatDuration(p0)))
        }
    }
}
