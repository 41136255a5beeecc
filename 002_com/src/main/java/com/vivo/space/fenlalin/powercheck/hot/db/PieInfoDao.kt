/*
 * Suspend Room queries over pie_48_part_info: count all rows or those with one part_identifier,
 * insert rows, clear the table, read every row.
 */
package com.vivo.space.fenlalin.powercheck.hot.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Suspend DAO of pie_48_part_info; Pie48PartDao implements it with Room's coroutine calls.
 */
@Dao
interface PieInfoDao {
    /**
     * Zero when no row has the identifier.
     */
    @Query("SELECT COUNT(*) FROM pie_48_part_info WHERE part_identifier = :identifier")
    suspend fun countByIdentifier(identifier: Int): Int

    /**
     * Strategy 1 is Room's REPLACE: a row with an existing primary key overwrites the old one
     * instead of failing.
     */
    @Insert(onConflict = 1)
    suspend fun insert2(vararg pie48PartInfoArr: Pie48PartInfo)

    @Query("DELETE FROM pie_48_part_info")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM pie_48_part_info")
    suspend fun count(): Int

    @Query("SELECT * FROM pie_48_part_info")
    suspend fun getAll(): List<Pie48PartInfo>
}
