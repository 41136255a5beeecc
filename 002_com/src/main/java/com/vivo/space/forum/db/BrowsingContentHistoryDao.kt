package com.vivo.space.forum.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The posts read while logged out, kept until they are synced to the server.
 */
@Dao
interface BrowsingContentHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: BrowsingContentHistoryEntity)

    @Query("DELETE FROM forum_browsing_content_history_table")
    suspend fun deleteAll()

    @Query("SELECT * FROM forum_browsing_content_history_table ORDER BY timestamp DESC LIMIT 8")
    suspend fun getRecentHistory(): List<BrowsingContentHistoryEntity>
}
