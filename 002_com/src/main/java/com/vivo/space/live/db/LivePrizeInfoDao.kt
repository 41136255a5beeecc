/*
 * Declares the queries that read a session's prize-info row, either once or as a stream, and an
 * insert that replaces on conflict; upsert combines the two to merge durations.
 */
package com.vivo.space.live.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class LivePrizeInfoDao {
    @Query(value = "SELECT * FROM live_prize_info_table where sessionId =:sessionIdParams")
    abstract fun observeBySessionId(sessionIdParams: String?): Flow<LivePrizeInfoEntity?>

    @Query(value = "SELECT * FROM live_prize_info_table  where sessionId =:sessionIdParams")
    abstract suspend fun findBySessionId(sessionIdParams: String?): LivePrizeInfoEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(v: LivePrizeInfoEntity): Long

    // Replaces the stored row of the same session, adding its duration to the new one.
    @Transaction
    open suspend fun upsert(v: LivePrizeInfoEntity) {
        val oldEntity = findBySessionId(v.sessionId)
        if (oldEntity == null) {
            insert(v)
        } else {
            // Example: a stored row with id 5 and duration 30 plus a new duration of 20 gives id 5
            // with duration 50, which REPLACE writes over row 5.
            insert(v.copyWith(oldEntity.id, v.duration + oldEntity.duration))
        }
    }
}
