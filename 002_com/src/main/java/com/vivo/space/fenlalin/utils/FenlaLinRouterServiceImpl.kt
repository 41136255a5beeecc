package com.vivo.space.fenlalin.utils

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.arouter.FenlaLinRouterService
import com.vivo.space.fenlalin.powercheck.hot.HotCheckingActivity
import com.vivo.space.fenlalin.powercheck.hot.HotTemperatureUtil
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The router looks this service up by this path, so the path must stay unchanged.
 */
@Route(path = "/hardware/fault_check_manager")
class FenlaLinRouterServiceImpl : FenlaLinRouterService {
    @Override
    override fun init(context: Context) {

    }

    /**
     * This reads synchronously on the caller's thread, from a different source than
     * getTemperatureV2.
     */
    override fun getTemperature(): Float {
        val temperature = HotCheckingActivity.TemperatureHelper.getTemperature()
        LogUtils.debug("FenlaLinRouterServiceImpl", "getTemperature temperature = $temperature")
        return temperature
    }

    /**
     * The board temperature is read on Dispatchers.Default, so the calling thread is not blocked.
     */
    override suspend fun getTemperatureV2(): Float {
        return withContext(Dispatchers.Default) {
            val hotTemperatureUtil = HotTemperatureUtil.instance
            val temperatureData = hotTemperatureUtil.currentTemperature()
            val boardTemp: Float = temperatureData.boardTemp
            LogUtils.debug("FenlaLinRouterServiceImpl", "getTemperatureV2 boardTemp = $boardTemp")
            return@withContext boardTemp
        }
    }
}
