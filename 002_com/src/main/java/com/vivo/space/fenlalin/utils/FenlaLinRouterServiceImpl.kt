/*
 * Serves temperature readings through the FenlaLinRouterService registered with ARouter at
 * /hardware/fault_check_manager. getFaultScore returns the TemperatureHelper value directly.
 * fetchFaultScore reads HotTemperatureUtil on Dispatchers.Default and returns null when that read
 * reports an error. init does nothing, so no setup call is needed before either method.
 */
package com.vivo.space.fenlalin.utils

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.arouter.FenlaLinRouterService
import com.vivo.space.fenlalin.powercheck.hot.HotCheckingActivity
import com.vivo.space.fenlalin.powercheck.hot.HotTemperatureUtil
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Route(path = "/hardware/fault_check_manager")
class FenlaLinRouterServiceImpl : FenlaLinRouterService {
    override fun init(context: Context) {

    }

    /**
     * This reads synchronously on the caller's thread, from a different source than
     * fetchFaultScore.
     */
    override fun getFaultScore(): Float {
        val temperature = HotCheckingActivity.TemperatureHelper.getTemperature()
        LogUtils.debug("FenlaLinRouterServiceImpl", "getTemperature temperature = $temperature")
        return temperature
    }

    override suspend fun fetchFaultScore(): Float? {
        // Running on Dispatchers.Default keeps the temperature read off the caller's dispatcher,
        // so a main-thread caller only suspends.
        return withContext(Dispatchers.Default) {
            val temperatureData = HotTemperatureUtil.getCurrentTemperature()
            val boardTemp: Float = temperatureData.temperature
            LogUtils.debug("FenlaLinRouterServiceImpl", "fetchFaultScore boardTemp = $boardTemp error = ${temperatureData.isError}")
            // A failed read gives no score.
            return@withContext if (temperatureData.isError) null else boardTemp
        }
    }
}
