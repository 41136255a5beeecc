/*
 * Logs the action of each broadcast it receives and sends one immediate statistics event with a
 * lock-type flag, a fixed type of "1" and a duration of "0".
 */
package com.vivo.space.live.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vivo.space.lib.utils.LogUtils
import app.stats.VivoDataReportUtils

class ScreenStateReceiver : BroadcastReceiver() {
    /**
     * Nothing is kept between broadcasts, so each call gives exactly one report.
     */
    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.debug("LivePageCoverageCustomView", "intent.action = ${intent.action}")
        // Screen on and screen off both report as locked; any other action reports as unlocked
        VivoDataReportUtils.reportImmediateEvent(
            "00284|077",
            hashMapOf(
                "lock_type" to if (Intent.ACTION_SCREEN_OFF == intent.action || Intent.ACTION_SCREEN_ON == intent.action) "1" else "0",
                "type" to "1",
                "duration" to 0L.toString()
            )
        )
    }
}
