/*
 * Reads the battery health value synchronously, stores it in batteryHealth, and reports whether it
 * reaches the good threshold.
 */
package com.vivo.space.fenlalin.powercheck

import com.vivo.space.fenlalin.result.viewholder.data.BatteryHealthBean
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.utils.BatteryInfoUtils
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.runBlocking

class BatteryHealthChecker : Checkable2 {

    val batteryHealth = BatteryHealthBean()

    override fun check(): Boolean {
        //阻塞等待健康值读取完成后再返回结果
        runBlocking(n0_2.b()) {
            try {
                val health = BatteryInfoUtils.syncGetBatteryHealthValue()
                // Truncation to Int turns a 79.9 reading into 79, which misses the inclusive 80
                // cutoff.
                batteryHealth.batteryHealthValue = health.toDouble().toInt()
                batteryHealth.isBatteryGood = batteryHealth.batteryHealthValue >= 80
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("BatteryHealthChecker", "check exception", e)
            }
        }
        // After an exception the bean keeps its earlier values, and that flag is returned.
        return batteryHealth.isBatteryGood
    }
}
