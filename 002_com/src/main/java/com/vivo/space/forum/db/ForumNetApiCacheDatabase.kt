/*
 * Room database at schema version 3 holding the API cache and feed direct tables behind
 * APICacheDao, with schema export turned on.
 */
package com.vivo.space.forum.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.vivo.space.forum.normalentity.ForumApiCacheEntity
import com.vivo.space.forum.normalentity.ForumFeedsDirect

@Database(
    entities = [
        ForumApiCacheEntity::class,
        ForumFeedsDirect::class
    ],
    version = 3,
    exportSchema = true
)
abstract class ForumNetApiCacheDatabase : RoomDatabase() {
    abstract fun getApiCacheDao(): APICacheDao
}
