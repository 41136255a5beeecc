/*
 * Opens the forum API cache Room database, file name forum_api_cache, once and reuses it. Only the
 * application passed on the first call is used; later arguments are ignored because the instance
 * already exists.
 */
package com.vivo.space.forum.db

import androidx.room.Room
import com.vivo.space.lib.base.BaseApplication

/**
 * 论坛 API 缓存数据库的单例持有者。
 *
 * 通过 synchronized 保证线程安全，使用 applicationContext 构建数据库。
 */
object ForumNetApiCacheDatabaseHolder {

    private var instance: ForumNetApiCacheDatabase? = null

    /** 获取缓存数据库单例（首次调用时创建） */
    fun getDatabase(application: BaseApplication): ForumNetApiCacheDatabase {
        return synchronized(ForumNetApiCacheDatabase::class.java) {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    application.applicationContext,
                    ForumNetApiCacheDatabase::class.java,
                    "forum_api_cache"
                ).fallbackToDestructiveMigration().build()
            }
            // Read inside the lock, after the null branch has assigned it.
            instance!!
        }
    }
}
