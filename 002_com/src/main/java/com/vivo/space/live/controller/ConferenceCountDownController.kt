/*
 * Starts a one-time meeting countdown that ticks every second and writes the remaining time into
 * header views. It also turns millisecond durations into day, hour, minute and second title text.
 */
package com.vivo.space.live.controller

import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.view.LiveHeaderInfoLayout
import com.vivo.space.live.view.LiveTitleOnlyLayout

/**
 * 会议倒计时
 */
class ConferenceCountDownController {

    private var timer: ConferenceCountDownTimer? = null

    private var initialized = false


    fun startCountDown(timeRemaining: Long, giftController: LiveTitleOnlyLayout, watermarkView: LiveHeaderInfoLayout, overlayTextView: LiveHeaderInfoLayout) {
        if (timeRemaining <= 0) {
            LogUtils.error(TAG, "timeRemaining <= 0")
            return
        }

        // Zero or negative times return before this guard, so they do not use up the single start.
        // cancelCountDown leaves the flag set, so no later call can restart the countdown.
        if (initialized) {
            LogUtils.error(TAG, "initCountDown initFlag is true ")
            return
        }
        giftController.showSubtitle()
        // The argument order differs from the timer's own: overlayTextView becomes its countdown
        // view, watermarkView its fallback view and giftController its overlay view.
        timer = ConferenceCountDownTimer(timeRemaining, overlayTextView, this, watermarkView, giftController)
        timer?.start()
        initialized = true
    }

    fun cancelCountDown() {
        timer?.cancel()
    }

    companion object {
        private const val TAG = "NewsConferenceCountDownController"

        @JvmStatic
        fun formatDuration(ms: Long): String {
            // Day, hour and minute parts appear only when non-zero, while seconds always appear:
            // 90061000 gives "01天01时01分01秒", and 86401000 gives "01天01秒".
            val days = ms / (24 * 60 * 60 * 1000)
            val hours = ms / (60 * 60 * 1000) % 24
            val minutes = ms / (60 * 1000) % 60
            val seconds = ms / 1000 % 60
            val builder = StringBuilder()
            if (days > 0) {
                builder.append(String.format("%02d天", days))
            }
            if (hours > 0) {
                builder.append(String.format("%02d时", hours))
            }
            if (minutes > 0) {
                builder.append(String.format("%02d分", minutes))
            }
            builder.append(String.format("%02d秒", seconds))
            return builder.toString()
        }
    }

}
