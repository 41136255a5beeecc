/*
 * Adds viewing time to the product that ProductBehaviorManager currently tracks. The SKU's entity
 * is loaded or created, its stayTime is raised by the given seconds, and the copy with a refreshed
 * name, source and timestamp goes to the dao. Exceptions are caught and logged.
 */
package com.vivo.space.lib.behavior.repository

import com.vivo.space.lib.behavior.ProductBehaviorManager
import com.vivo.space.lib.behavior.db.ProductRecordInfo
import com.vivo.space.lib.utils.LogUtils

internal class RecordStay(
    private val repository: ProductBehaviorRepository,
    private val seconds: Int
) {

    suspend operator fun invoke(): Any? {
        return try {
            LogUtils.debug("ProductBehaviorRepo", "recordStay")
            val productRecordInfo: ProductRecordInfo? = ProductBehaviorManager.currentProductRecordInfo().takeIf { (it?.skuId?.length ?: 0) > 0 }
            if (productRecordInfo == null) return null
            LogUtils.debug("ProductBehaviorRepo", "recordStay:" + productRecordInfo.skuId)
            val entity = repository.getOrCreateEntity(productRecordInfo.skuId)
            // Stay time builds up across calls: a stored 120 plus seconds = 15 gives 135.
            val updatedEntity = entity.copy(
                productName = productRecordInfo.productName ?: "",
                stayTime = entity.stayTime + seconds,
                source = productRecordInfo.source ?: "",
                timestamp = System.currentTimeMillis()
            )
            repository.dao?.insertRecord(updatedEntity)
        } catch (e: Exception) {
            LogUtils.error("ProductBehaviorRepo", "recordStay error:", e)
        }
    }
}
