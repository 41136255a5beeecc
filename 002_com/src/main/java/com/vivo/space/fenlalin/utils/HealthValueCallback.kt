/*
 * Adapts BatteryHealthListener to a suspended coroutine: the reported value resumes the
 * continuation from syncGetBatteryHealthValue, with -1.0 and -2.0 turned into
 * notSupportSceneDetect.
 */
package com.vivo.space.fenlalin.utils

import com.vivo.space.lib.utils.BatteryHealthListener
import com.vivo.space.lib.utils.LogUtils
import kotlin.coroutines.resume

/**
 * 将 BatteryHealthListener 回调结果转交给 continuation
 */
class HealthValueCallback(
    private val continuation: kotlinx.coroutines.CancellableContinuation<String>
) : BatteryHealthListener {
    override fun onHealthValue(value: String) {
        // Ignores calls after a timeout, a cancellation or an earlier resume.
        if (!continuation.isActive) return
        val resultValue = if (value == "-1.0" || value == "-2.0") {
            LogUtils.d("BatteryInfoUtils", "notSupportSceneDetect")
            "notSupportSceneDetect"
        } else {
            LogUtils.d("BatteryInfoUtils", "healthValue: $value")
            value
        }
        continuation.resume(resultValue)
    }
}
