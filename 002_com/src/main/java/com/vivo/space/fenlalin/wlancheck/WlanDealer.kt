/*
 * Opens the system Settings app at a screen chosen from two flags. Hotspot settings win when
 * wifiApEnable is set, the main settings screen is used when only airplaneOpen is set, and the
 * Wi‑Fi network picker is the fallback.
 */
package com.vivo.space.fenlalin.wlancheck

import android.content.Intent
import com.vivo.space.fenlalin.secondcheck.Fixable
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import java.io.Serializable

class WlanDealer(
    /**
     * 是否开启热点
     */
    var wifiApEnable: Boolean = false,
    /**
     * 是否开启飞行模式
     */
    var airplaneOpen: Boolean = false
) : Fixable, Serializable {
    
    override fun fix(): Boolean {
        try {
            val intent = Intent()
            // Hotspot is checked first, so when both flags are true the tether screen opens.
            if (wifiApEnable) {
                //跳热点界面
                intent.action = "android.settings.VIVO_TETHER_SETTINGS"
            } else if (airplaneOpen) {
                //跳主界面
                intent.action = "android.settings.SETTINGS"
            } else {
                //WLAN
                intent.action = "android.net.wifi.PICK_WIFI_NETWORK"
            }
            intent.setPackage("com.android.settings")
            // The activity is started from the application context, which Android only allows with
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().startActivity(intent)
        } catch (e: java.lang.Exception) {
            LogUtils.errorWithThrowable(TAG, "fix error = ", e)
        }
        // Returns true even when the launch threw; such failures only reach the log.
        return true
    }

    companion object{
        const val TAG: String = "WlanDealer"
    }
}
