package com.vivo.space.lib.behavior.repository

import com.vivo.space.lib.behavior.ProductBehaviorManager
import com.vivo.space.lib.behavior.db.BehaviorDao
import com.vivo.space.lib.behavior.db.BehaviorRecord

/**
 * Writes and clears product behaviours; each operation is one of the Record and Clear classes.
 */
internal class ProductBehaviorRepository {

    /**
     * Null when the database cannot be opened; every operation then does nothing.
     */
    val dao: BehaviorDao? by lazy { ProductBehaviorManager.getBehaviorDao() }

    /**
     * The stored record of this sku, or a new empty one keyed by it.
     */
    fun getOrCreateEntity(skuId: String): BehaviorRecord =
        dao?.queryBySkuId(skuId) ?: BehaviorRecord(spuId = skuId, skuId = skuId)

    suspend fun clearAllExpiredData() = ClearAllExpiredData(this)()

    suspend fun clearExpiredData() = ClearExpiredData(this)()

    suspend fun recordClick() = RecordClick(this)()

    suspend fun recordStay(seconds: Int) = RecordStay(this, seconds)()

    suspend fun recordCollect(isCollected: Boolean) = RecordCollect(this, isCollected)()

    suspend fun recordAddToShopCart(isAddToShopCart: Boolean) = RecordAddToShopCart(this, isAddToShopCart)()
}
