/*
 * Deletes every stored product-behavior record older than sixty days and logs the row counts from
 * before and after the delete. Exceptions are caught and logged, and the Int result is whatever
 * the final LogUtils call returns.
 */
package com.vivo.space.lib.behavior.repository

import com.vivo.space.lib.utils.LogUtils

internal class ClearAllExpiredData(private val repository: ProductBehaviorRepository) {

    suspend operator fun invoke(): Int {
        return try {
            // A value of -1 means the dao is missing, not that the table is empty.
            val beforeCount = repository.dao?.getAllRecords()?.size ?: -1
            // Records older than 60 days are removed
            val beforeTimestamp = System.currentTimeMillis() - 60 * 24 * 60 * 60 * 1000L
            repository.dao?.deleteBefore(
                beforeTimestamp
            )
            val afterCount = repository.dao?.getAllRecords()?.size ?: -1
            LogUtils.debug(
                "ProductBehaviorRepo",
                "clearAllExpiredData success, before: " + beforeTimestamp
                        + ", beforeCount = " + beforeCount + ", afterCount = " + afterCount
            )
        } catch (e: Exception) {
            LogUtils.error("ProductBehaviorRepo", "clearAllExpiredData error:", e)
        }
    }
}
