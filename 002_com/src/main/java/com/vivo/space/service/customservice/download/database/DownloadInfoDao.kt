/*
 * Room DAO for download_info. Its suspend methods read every row, insert or update a row with
 * REPLACE on conflict, delete one row matched by its url key, or clear the table.
 */
package com.vivo.space.service.customservice.download.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DownloadInfoDao {

    @Query("SELECT * FROM download_info")
    suspend fun getAll(): List<DownloadEntity>

    /**
     * With REPLACE, an update that hits a unique conflict overwrites the conflicting row instead
     * of aborting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(download: DownloadEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(download: DownloadEntity)

    @Delete
    suspend fun delete(download: DownloadEntity)

    @Query("delete from download_info")
    suspend fun deleteAll()

}
