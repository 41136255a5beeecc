/*
 * Deletes records from the five listed search sources once they are older than thirty days;
 * records from other sources are not touched here. Exceptions are caught and logged, and the
 * logging call's value becomes the Int result.
 */
package com.vivo.space.lib.behavior.repository

import com.vivo.space.lib.utils.LogUtils

internal class ClearExpiredData(private val repository: ProductBehaviorRepository) {

    suspend operator fun invoke(): Int {
        return try {
            // Search-sourced records older than 30 days are removed
            val beforeTimestamp = System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000L
            val sources = listOf(
                "PRODUCT_SOURCE_SEARCH_RESULT",
                "PRODUCT_SOURCE_SEARCH_ASSOCIATION",
                "PRODUCT_SOURCE_SEARCH_LOOP_WORD",
                "PRODUCT_SOURCE_SEARCH_DISCOVER_WORD",
                "PRODUCT_SOURCE_SEARCH_HOT_PRODUCT"
            )
            repository.dao?.deleteBySources(
                beforeTimestamp,
                sources
            )
            LogUtils.debug(
                "ProductBehaviorRepo",
                "clearExpiredData success, before: " + beforeTimestamp
                        + ", sources: " + sources
            )
        } catch (e: Exception) {
            LogUtils.error("ProductBehaviorRepo", "clearExpiredData error:", e)
        }
    }
}
