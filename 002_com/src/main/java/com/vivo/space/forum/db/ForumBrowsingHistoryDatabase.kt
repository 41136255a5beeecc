/*
 * Room database at schema version 1 containing only the browsing history table;
 * browsingContentHistoryDao just delegates to the Room-generated getter.
 */
package com.vivo.space.forum.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        BrowsingContentHistoryEntity::class
    ],
    version = 1
)
abstract class ForumBrowsingHistoryDatabase : RoomDatabase() {
    abstract fun getBrowsingContentHistoryDao(): BrowsingContentHistoryDao

    fun browsingContentHistoryDao(): BrowsingContentHistoryDao = getBrowsingContentHistoryDao()
}
