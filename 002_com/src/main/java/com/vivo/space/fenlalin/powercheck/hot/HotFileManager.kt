package com.vivo.space.fenlalin.powercheck.hot

import com.vivo.space.fenlalin.powercheck.hot.db.PieDatabaseManager
import com.vivo.space.lib.utils.LogUtils

object HotFileManager {

    private const val TAG = "HotFileManager"

    /**
     * False on a filter failure or any exception. Otherwise the result of dealDb.
     */
    suspend fun dealFiles(): Boolean {
        return try {
            //拷贝文件
            copyFiles()
            //过滤文件
            if (filterFiles()) {
                LogUtils.debug(TAG, "dealFiles filterFiles success")
            } else {
                LogUtils.debug(TAG, "dealFiles filterFiles failed")
                // Only a filter failure is reported. A failure in the copy surfaces as an
                // exception.
                HotDetectProcessUtil.reportCheckType("4")
                return false
            }
            //处理数据库
            PieDatabaseManager.dealDb(rootPath)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "dealFiles error", e)
            false
        }
    }

}
