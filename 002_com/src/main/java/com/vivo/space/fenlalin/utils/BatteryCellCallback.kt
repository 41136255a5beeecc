/*
 * Turns a battery cell result string into a MessageCallback delivery, with the result as the third
 * argument and a flag as the last.
 */
package com.vivo.space.fenlalin.utils

import com.vivo.push.MessageCallback
import com.vivo.space.lib.utils.LogUtils

class BatteryCellCallback(private val mCallback: MessageCallback) :
    StringCallback {
    override fun onResult(result: String) {
        LogUtils.debug("BatteryInfoUtils", "getBatteryCellDetectResult: $result")
        // For example, "3" delivers false, while "2" or notSupportSceneDetect delivers true.
        if (("notSupportSceneDetect" != result) && result.toInt() >= 3) {
            mCallback.deliver("", "", result, false)
        } else {
            mCallback.deliver("", "", result, true)
        }
    }
}
