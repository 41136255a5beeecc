/*
 * Compares a battery cycle count string against thresholds chosen by mDetectItem and
 * SystemInfoUtils.isIqooSeries(). It delivers the result as the second argument and the comparison
 * as the last.
 */
package com.vivo.space.fenlalin.utils

import com.vivo.push.MessageCallback
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils

class BatteryCycleCallback(
    private val mCallback: MessageCallback,
    private val mDetectItem: String
) : StringCallback {
    override fun onResult(result: String) {
        LogUtils.debug("BatteryInfoUtils", "getBatteryCycleDetectResult: $result")
        // An unsupported or non-numeric result delivers true without any comparison.
        if (("notSupportSceneDetect" == result) || result.toFloatOrNull() == null) {
            mCallback.deliver("", result, "", true)
            return
        }
        val cycle = result.toFloat()
        // For good, the flag is counts above 1000 on iQOO or above 1300 otherwise. For bad, it is
        // counts outside (1000,1405] or (1300,1937]. Otherwise it is counts up to 1405 or 1937.
        // For example, 1500 on a non-iQOO device gives true, false and true for the three cases.
        if (mDetectItem.contains("vivoSpaceBatteryCycle=good")) {
            if (SystemInfoUtils.isIqooSeries()) {
                mCallback.deliver("", result, "", cycle > 1000)
            } else {
                mCallback.deliver("", result, "", cycle > 1300)
            }
        } else if (mDetectItem.contains("vivoSpaceBatteryCycle=bad")) {
            if (SystemInfoUtils.isIqooSeries()) {
                mCallback.deliver("", result, "", cycle > 1405 || cycle <= 1000)
            } else {
                mCallback.deliver("", result, "", cycle > 1937 || cycle <= 1300)
            }
        } else {
            if (SystemInfoUtils.isIqooSeries()) {
                mCallback.deliver("", result, "", cycle <= 1405)
            } else {
                mCallback.deliver("", result, "", cycle <= 1937)
            }
        }
    }
}
