/*
 * Records visits to forum zones in the often-visited zone database. updateCommonUsedDb parses the
 * id inside a coroutine launched on the object's scope. For a known zone it records a visit;
 * otherwise it inserts a new entity and posts true on a LiveDataBus channel so observers can
 * reload.
 */
package com.vivo.space.forum.utils

import com.vivo.space.forum.db.CommonUseZoneEntity
import com.vivo.space.forum.db.OftenVisitZoneDb
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 社区版块列表相关辅助类
 *
 */
object ForumZoneListHelper {
    private val coroutineScope = CoroutineScope(kotlinx.coroutines.n0_2.b())

    const val DEFAULT_VALUE = 0

    /**
     * The database is opened once, from the application instance, when the object is first
     * accessed.
     */
    val database: OftenVisitZoneDb = OftenVisitZoneDb.getDataBase(BaseApplication.getInstance())

    /**
     * 更新常用版块数据库，不存在时插入
     */
    @JvmStatic
    fun updateCommonUsedDb(zoneId: String?) {
        if (zoneId.isNullOrEmpty()) {
            LogUtils.error("ForumZoneListHelper", "updateCommonUsedDb return ,cause zone id is null or empty")
            return
        }
        coroutineScope.launch {
            //查询
            //更新或插入
            val zoneIdInt = try {
                // A non-numeric id such as "abc" is logged, and the coroutine ends without
                // touching the database.
                Integer.parseInt(zoneId)
            } catch (e: NumberFormatException) {
                LogUtils.errorWithThrowable("ForumZoneListHelper", "zone string id to int error ", e)
                return@launch
            }
            database.zoneDao.let {
                val entity = it.queryZoneByForumId(zoneIdInt)
                if (entity != null) {
                    //update
                    it.recordVisit(zoneIdInt)
                } else {
                    //insert
                    it.insertZones(CommonUseZoneEntity(forumId = zoneIdInt))
                    // Only inserts signal listeners; repeat visits to a known zone stay silent.
                    LiveDataBus.getInstance().with("update_com_used_zone_by_insert").postValue(true)
                }
            }
        }
    }
}
