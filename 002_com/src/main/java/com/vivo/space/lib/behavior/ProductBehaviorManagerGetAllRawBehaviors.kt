/*
 * Reads every stored behaviour record on the IO dispatcher. It returns null instead of a list when
 * no DAO is available or the read throws, so callers must treat null as failure rather than as no
 * records.
 */
package com.vivo.space.lib.behavior

import com.vivo.space.lib.behavior.db.BehaviorRecord
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取所有浏览数据
 *
 * @return 当前表中所有浏览记录
 */
internal suspend fun ProductBehaviorManager.getAllRawBehaviors(): List<BehaviorRecord>? {
    return withContext(Dispatchers.IO) {
        try {
            val behaviorDao = getBehaviorDao() ?: return@withContext null
            //获取数据成功，返回数据
            behaviorDao.getAllRecords()
        } catch (e: Exception) {
            LogUtils.logThrowable("ProductBehaviorManager", "getAllRawBehaviors error:", e)
            //其他异常时，返回null
            null
        }
    }
}
