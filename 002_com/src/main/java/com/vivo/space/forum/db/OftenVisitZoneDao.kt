/*
 * Room DAO for the common-use zone table. queryAllZones lists the most-visited zones first, with
 * the newer timestamp first on ties, and recordVisit raises one zone's visit count inside a
 * transaction.
 */
package com.vivo.space.forum.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface OftenVisitZoneDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertZones(vararg zones: CommonUseZoneEntity)


    @Update
    suspend fun updateZones(vararg zones: CommonUseZoneEntity)

    @Query("select * from common_use_zone_table order by seeTimes desc,timestamp  desc")
    suspend fun queryAllZones(): List<CommonUseZoneEntity>

    @Query("select * from common_use_zone_table where forumId==:id LIMIT 1")
    suspend fun queryZoneByForumId(id: Int): CommonUseZoneEntity?

    @Transaction
    suspend fun recordVisit(forumId: Int) {
        // If no row has this forumId, nothing is written. Otherwise seeTimes goes from 4 to 5, for
        // example, and the row, matched by primary key, is updated with the new count and the
        // current time.
        queryZoneByForumId(forumId)?.apply {
            this.seeTimes = this.seeTimes.plus(1)
            updateZones(CommonUseZoneEntity.copyWith(this, seeTimes, System.currentTimeMillis()))
        }
    }
}
