/*
 * Saves the cart flag for the product that ProductBehaviorManager currently tracks. It loads or
 * creates that SKU's entity, then hands the dao a copy with the flag, name, source and timestamp
 * overwritten. It returns null when there is no usable SKU, the dao's insert result otherwise, or
 * the error log's value on an exception.
 */
package com.vivo.space.lib.behavior.repository

import com.vivo.space.lib.behavior.ProductBehaviorManager
import com.vivo.space.lib.behavior.db.ProductRecordInfo
import com.vivo.space.lib.utils.LogUtils

internal class RecordAddToShopCart(
    private val repository: ProductBehaviorRepository,
    private val isAddToShopCart: Boolean
) {

    suspend operator fun invoke(): Any? {
        return try {
            LogUtils.debug("ProductBehaviorRepo", "recordAddToShopCart")
            // takeIf drops both a null info and a null or empty skuId, because a missing length
            // falls back to 0.
            val productRecordInfo: ProductRecordInfo? = ProductBehaviorManager.currentProductRecordInfo().takeIf { (it?.skuId?.length ?: 0) > 0 }
            if (productRecordInfo == null) return null
            LogUtils.debug("ProductBehaviorRepo", "recordAddToShopCart:" + productRecordInfo.skuId)
            val entity = repository.getOrCreateEntity(productRecordInfo.skuId)
            val updatedEntity = entity.copy(
                productName = productRecordInfo.productName ?: "",
                isAddToShopCart = isAddToShopCart,
                source = productRecordInfo.source ?: "",
                timestamp = System.currentTimeMillis()
            )
            repository.dao?.insertRecord(updatedEntity)
        } catch (e: Exception) {
            LogUtils.error("ProductBehaviorRepo", "recordAddToShopCart error:", e)
        }
    }
}
