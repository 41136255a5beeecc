/*
 * Compares a battery health percentage string against the range that mDetectItem implies. It
 * delivers the result as the first argument and the comparison as the flag.
 */
package com.vivo.space.fenlalin.utils

import com.vivo.push.MessageCallback
import com.vivo.space.lib.utils.LogUtils

class BatteryHealthCallback(
    private val mCallback: MessageCallback,
    private val mDetectItem: String
) :
    StringCallback {
    override fun onResult(result: String) {
        LogUtils.debug("BatteryInfoUtils", "getBatteryHealthDetectResult: $result")
        // An unsupported or non-numeric result delivers true without any comparison.
        if (("notSupportSceneDetect" == result) || result.toFloatOrNull() == null) {
            mCallback.deliver(result, "", "", true)
            return
        }
        var health = result.toFloat()
        // For good, the flag is health below 80. For bad, it is anything outside [60,80).
        // Otherwise it is 60 or more. For example, 70 gives true, false and true.
        if (mDetectItem.contains("vivoSpaceBatteryHealth=good")) {
            mCallback.deliver(result, "", "", health < 80)
        } else if (mDetectItem.contains("vivoSpaceBatteryHealth=bad")) {
            mCallback.deliver(result, "", "", health >= 80 || health < 60)
        } else {
            mCallback.deliver(result, "", "", health >= 60)
        }
    }
}
