/*
 * Room builds SQL over product_behavior from these annotations, and ProductBehaviorDaoImpl
 * implements the same statements. The sku lookup returns one row or null, and the deletes return
 * how many rows went.
 */
package com.vivo.space.lib.behavior.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Blocking access to product_behavior; callers run it on an IO thread.
 */
@Dao
interface BehaviorDao {
    /**
     * REPLACE keys on spuId, the primary key, so a record for a stored product overwrites the
     * whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(record: BehaviorRecord)

    @Query("SELECT * FROM product_behavior WHERE skuId = :skuId LIMIT 1")
    fun queryBySkuId(skuId: String): BehaviorRecord?

    @Query("SELECT * FROM product_behavior")
    fun getAllRecords(): List<BehaviorRecord>

    @Query("SELECT * FROM product_behavior WHERE source IN (:sources)")
    fun queryBySource(sources: List<String>): List<BehaviorRecord>

    @Query("DELETE FROM product_behavior WHERE updateTime < :before")
    fun deleteBefore(before: Long): Int

    @Query("DELETE FROM product_behavior WHERE updateTime < :before AND source IN (:sources)")
    fun deleteBySources(before: Long, sources: List<String>): Int
}
