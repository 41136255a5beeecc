/*
 * Flags a battery cell voltage fault when BatteryInfoUtils reports a cell difference count of
 * exactly 3; check() passes only when no fault is flagged.
 */
package com.vivo.space.fenlalin.powercheck

import com.vivo.space.fenlalin.result.viewholder.data.BatteryCellBean
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.fenlalin.utils.BatteryInfoUtils
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.runBlocking

class BatteryCellVoltageChecker : Checkable2 {
    val batteryCell = BatteryCellBean()

    override fun check(): Boolean {
        runBlocking(n0_2.b()) {
            try {
                batteryCell.isFaultBatteryVoltage = BatteryInfoUtils.getBatteryCellDiffCount().toInt() == 3
            } catch (e: Exception) {
                LogUtils.error("BatteryCellVoltageChecker", "check exception: ${e.message}")
            }
        }
        return !this.batteryCell.isFaultBatteryVoltage
    }
}
