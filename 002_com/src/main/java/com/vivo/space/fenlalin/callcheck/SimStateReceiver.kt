/*
 * On each SIM_STATE_CHANGED broadcast, schedules one shared SimStateChangeRunnable on the main
 * looper 500 ms later. Other actions and null intents are only logged. Earlier posts are not
 * removed, so several broadcasts close together run the task several times.
 */
package com.vivo.space.fenlalin.callcheck

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.vivo.space.lib.utils.LogUtils

class SimStateReceiver : BroadcastReceiver() {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val simStateTask: SimStateChangeRunnable = SimStateChangeRunnable()
    override fun onReceive(context: Context, intent: Intent?) {
        LogUtils.debug(TAG, "onReceive")
        if (intent != null) {
            val action = intent.action
            if ("android.intent.action.SIM_STATE_CHANGED" == action) {
                LogUtils.debug(TAG, "onReceive ACTION_SIM_STATE_CHANGED")
                handler.postDelayed(simStateTask, 500)
            }
        }
    }

    companion object {
        private const val TAG = "SimStateReceiver"
        const val STATE_DEFAULT = 0
    }
}
