/*
 * Stores and reads cached video view entries in view_video_info_table through Room suspend
 * queries, matched by videoId or filtered by timestamp.
 */
package com.vivo.space.forum.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.vivo.space.forum.normalentity.ViewVideoInfoEntity

@Dao
abstract class VideoInfoCacheDao {
    @Query("SELECT * FROM view_video_info_table  where videoId =:videoId")
    abstract suspend fun findByVideoId(videoId: String): ViewVideoInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(favorite: ViewVideoInfoEntity): Long

    // Keeps the existing record id when the video is already cached, then replaces the row
    @Transaction
    open suspend fun upsert(entity: ViewVideoInfoEntity) {
        val old = findByVideoId(
            entity.videoId,
        )
        // With no cached row the entity keeps its own recordId, and insert adds a fresh row.
        if (old != null) {
            entity.recordId = old.recordId
        }
        insert(entity)
    }

    /**
     * Returns every row whose timestamp is at or after time, or an empty list if none match.
     */
    @Query("SELECT * FROM view_video_info_table  where timestamp >= :time")
    abstract suspend fun findListSince(time: Long): List<ViewVideoInfoEntity>
}
