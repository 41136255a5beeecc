/*
 * Passes the shell temperature check when the current reading is below 40. Along the way it loads
 * pie data from PieDatabaseManager into the shared bean in HotResultBeanManager, which the other
 * hot checks read. The work runs on the IO dispatcher while the caller blocks.
 */
package com.vivo.space.fenlalin.powercheck.hot

import com.vivo.space.fenlalin.powercheck.hot.db.PieDatabaseManager
import com.vivo.space.fenlalin.secondcheck.Checkable2
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

class ShellTempCheck : Checkable2 {

    override fun check(): Boolean {
        // 阻塞调用线程，直到在 IO 线程上取得检测结果
        return runBlocking(EmptyCoroutineContext) {
            getStatus()
        }
    }

    private suspend fun getStatus(): Boolean = withContext(Dispatchers.IO) {
        val queryResult = queryData()
        LogUtils.debug(TAG, "getStatus  queryResult = $queryResult")
        // The five-minute detection flag chooses between the full database and the part-info
        // table. Either result may be null, and then no conversion happens and the returned
        // verdict is unchanged.
        val pieDataDb = if (PieDatabaseManager.getSupportFiveMinDetect()) {
            LogUtils.debug(TAG,"exe five repeat detect")
            PieDatabaseManager.getDatabase()
        } else {
            LogUtils.debug(TAG,"exe getPiePartInfoTable")
            PieDatabaseManager.getPiePartInfoTable()
        }
        LogUtils.debug(TAG, "check pieDb = $pieDataDb")
        pieDataDb?.run {
            HotResultBeanManager.convertToResultBean(this)
            HotFileManager.getHotDirectory()
        }
        queryResult
    }

    private suspend fun queryData(): Boolean {
        LogUtils.debug(TAG, "queryData")
        val currentTemp = HotTemperatureUtil.getCurrentTemperature()
        LogUtils.debug(TAG,"queryData currentTemp = $currentTemp")
        // The comparison is strict: a reading of 39.9 passes and 40.0 fails.
        return currentTemp.temperature < 40f
    }

    companion object {
        private const val TAG = "ShellTempCheck"
    }

}
