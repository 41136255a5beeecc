/*
 * Builds the forum video info cache Room database lazily under a lock on its class and reuses it.
 * With fallbackToDestructiveMigration, a schema version change with no registered migration makes
 * Room drop and recreate the tables, losing cached rows instead of failing to open.
 */
package com.vivo.space.forum.db

import androidx.room.Room
import com.vivo.space.lib.base.BaseApplication

/**
 * 论坛视频信息缓存数据库的单例持有者。
 */
object ForumVideoInfoCacheDatabaseHolder {

    private var instance: ForumVideoInfoCacheDatabase? = null

    /** 获取视频缓存 Room 数据库单例（首次调用时创建） */
    fun getDatabase(): ForumVideoInfoCacheDatabase {
        synchronized(ForumVideoInfoCacheDatabase::class.java) {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    BaseApplication.getInstance(),
                    ForumVideoInfoCacheDatabase::class.java,
                    "forum_video_info_cache_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }
        return instance!!
    }
}
