/*
 * Creates the forum exposure content Room database on the first getDatabase call and returns that
 * same object on every later call. The null check and the build run under a lock on the database
 * class.
 */
package com.vivo.space.forum.db

import androidx.room.Room
import com.vivo.space.lib.base.BaseApplication

/**
 * 论坛曝光内容数据库的单例持有者。
 */
object ForumExposureContentDatabaseHolder {

    private var instance: ForumExposureContentDatabase? = null

    /** 获取曝光内容 Room 数据库单例（首次调用时创建） */
    fun getDatabase(): ForumExposureContentDatabase {
        synchronized(ForumExposureContentDatabase::class.java) {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    BaseApplication.getInstance(),
                    ForumExposureContentDatabase::class.java,
                    "forum_exposure_content_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
        }
        // Non-null here because the block above assigns it whenever it was null.
        return instance!!
    }
}
