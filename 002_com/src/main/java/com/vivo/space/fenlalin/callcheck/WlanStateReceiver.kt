/*
 * Turns Wi-Fi signal, Wi-Fi state and network state broadcasts into a new CallCheckHelper event
 * posted on the default EventBus, where any subscriber registered for that type receives it. Other
 * actions and null intents are ignored.
 */
package com.vivo.space.fenlalin.callcheck

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.vivo.space.lib.utils.LogUtils
import org.greenrobot.eventbus.EventBus

class WlanStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        LogUtils.debug(TAG, "onReceive")
        if (intent != null && (WifiManager.RSSI_CHANGED_ACTION == intent.action
                    || WifiManager.WIFI_STATE_CHANGED_ACTION == intent.action
                    || WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action)
        ) {
            LogUtils.debug(TAG, "onReceive ${intent.action}")
            EventBus.getDefault().post(CallCheckHelper())
        }
    }

    companion object {
        private const val TAG = "WlanStateReceiver"
    }
}
