/*
 * Counts one click on the product that ProductBehaviorManager currently tracks. It loads or
 * creates that SKU's entity, raises its count, and refreshes the name, source and timestamp before
 * passing the copy to the dao. Unlike the other recorders, an abort returns the debug log's value
 * rather than null.
 */
package com.vivo.space.lib.behavior.repository

import com.vivo.space.lib.behavior.ProductBehaviorManager
import com.vivo.space.lib.behavior.db.ProductRecordInfo
import com.vivo.space.lib.utils.LogUtils

internal class RecordClick(private val repository: ProductBehaviorRepository) {

    suspend operator fun invoke(): Any? {
        return try {
            LogUtils.debug("ProductBehaviorRepo", "recordClick")
            val productRecordInfo: ProductRecordInfo? = ProductBehaviorManager.currentProductRecordInfo().takeIf { (it?.skuId?.length ?: 0) > 0 }
            if (productRecordInfo == null) {
                return LogUtils.debug("ProductBehaviorRepo", "recordClick aborted: productRecordInfo is null or skuId is empty")
            }
            LogUtils.debug("ProductBehaviorRepo", "recordClick:" + productRecordInfo.skuId)
            val entity = repository.getOrCreateEntity(productRecordInfo.skuId)
            // Each call adds exactly one, so a stored count of 3 becomes 4. A null name or source
            // is stored as an empty string, which replaces any earlier value.
            val updatedEntity = entity.copy(
                productName = productRecordInfo.productName ?: "",
                count = entity.count + 1,
                source = productRecordInfo.source ?: "",
                timestamp = System.currentTimeMillis()
            )
            // A missing dao is reported with the same abort message
            repository.dao?.insertRecord(updatedEntity)
                ?: LogUtils.debug("ProductBehaviorRepo", "recordClick aborted: productRecordInfo is null or skuId is empty")
        } catch (e: Exception) {
            LogUtils.error("ProductBehaviorRepo", "recordClick error:", e)
        }
    }
}
