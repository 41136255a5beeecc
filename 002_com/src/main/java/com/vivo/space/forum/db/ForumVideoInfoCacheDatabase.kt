/*
 * Room database at schema version 1 holding only the ViewVideoInfoEntity table, reached through
 * VideoInfoCacheDao.
 */
package com.vivo.space.forum.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.vivo.space.forum.normalentity.ViewVideoInfoEntity

@Database(
    entities = [
        ViewVideoInfoEntity::class
    ],
    version = 1
)
abstract class ForumVideoInfoCacheDatabase : RoomDatabase() {
    abstract fun getVideoInfoCacheDao(): VideoInfoCacheDao
}
