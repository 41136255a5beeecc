/*
 * Sets the collected flag for the product that ProductBehaviorManager currently tracks. It loads
 * or creates that SKU's entity and saves a copy with the flag, name, source and a fresh timestamp.
 */
package com.vivo.space.lib.behavior.repository

import com.vivo.space.lib.behavior.ProductBehaviorManager
import com.vivo.space.lib.behavior.db.ProductRecordInfo
import com.vivo.space.lib.utils.LogUtils

internal class RecordCollect(
    private val repository: ProductBehaviorRepository,
    private val isCollected: Boolean
) {

    suspend operator fun invoke(): Any? {
        return try {
            LogUtils.debug("ProductBehaviorRepo", "recordCollect")
            val productRecordInfo: ProductRecordInfo? = ProductBehaviorManager.currentProductRecordInfo().takeIf { (it?.skuId?.length ?: 0) > 0 }
            // Without a usable SKU, nothing is read or written and the result is null.
            if (productRecordInfo == null) return null
            LogUtils.debug("ProductBehaviorRepo", "recordCollect:" + productRecordInfo.skuId)
            val entity = repository.getOrCreateEntity(productRecordInfo.skuId)
            // The flag is assigned rather than toggled, so passing false clears an earlier true.
            val updatedEntity = entity.copy(
                productName = productRecordInfo.productName ?: "",
                isCollected = isCollected,
                source = productRecordInfo.source ?: "",
                timestamp = System.currentTimeMillis()
            )
            repository.dao?.insertRecord(updatedEntity)
        } catch (e: Exception) {
            LogUtils.error("ProductBehaviorRepo", "recordCollect error:", e)
        }
    }
}
