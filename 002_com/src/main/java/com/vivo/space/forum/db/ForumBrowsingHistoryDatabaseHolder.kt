/*
 * Keeps one forum browsing history Room database per process, built from the application object on
 * the first getDatabase call and returned unchanged afterwards. The isInitialized check and the
 * build share a lock on the database class, so racing first calls build it once.
 */
package com.vivo.space.forum.db

import androidx.room.Room
import com.vivo.space.lib.base.BaseApplication

/**
 * 论坛浏览历史数据库的单例持有者。
 *
 * 使用应用级 Context 构建 Room 数据库实例。
 */
object ForumBrowsingHistoryDatabaseHolder {

    private lateinit var instance: ForumBrowsingHistoryDatabase

    /** 获取 Room 数据库单例（首次调用时初始化） */
    fun getDatabase(): ForumBrowsingHistoryDatabase = synchronized(ForumBrowsingHistoryDatabase::class.java) {
        if (!::instance.isInitialized) {
            instance = Room.databaseBuilder(
                BaseApplication.getInstance(),
                ForumBrowsingHistoryDatabase::class.java,
                "forum_browsing_history_database"
            )
                .fallbackToDestructiveMigration() // 版本升级无迁移时重建数据库
                .build()
        }
        instance
    }
}
