package com.vivo.space.fenlalin.utils

import com.vivo.push.d0_2
import com.vivo.space.lib.utils.LogUtils

class BatteryCellCallback(private val mCallback: d0_2) :
    StringCallback {
    override fun onResult(result: String) {
        LogUtils.debug("BatteryInfoUtils", "getBatteryCellDetectResult: $result")
        // The short-circuit keeps the unsupported marker away from toInt. Only an integer of 3 or
        // more gives false.
        if (("notSupportSceneDetect" != result) && result.toInt() >= 3) {
            mCallback.a("", "", result, false)
        } else {
            mCallback.a("", "", result, true)
        }
    }
}
