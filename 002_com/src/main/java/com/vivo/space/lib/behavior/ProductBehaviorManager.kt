package com.vivo.space.lib.behavior

import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.behavior.db.BehaviorDao
import com.vivo.space.lib.behavior.db.BehaviorDatabase
import com.vivo.space.lib.behavior.db.ProductRecordInfo

/**
 * Holds the product page being browsed and ranks stored behaviours into product weights.
 */
object ProductBehaviorManager {

    /**
     * The product page in front; behaviours are recorded against it. Null records nothing.
     */
    @Volatile
    var productRecordInfo: ProductRecordInfo? = null

    fun currentProductRecordInfo(): ProductRecordInfo? = productRecordInfo

    /**
     * Null when the database cannot be opened.
     */
    fun getBehaviorDao(): BehaviorDao? =
        BehaviorDatabase.getDatabase(BaseApplication.getInstance())?.getBehaviorDao()

    /**
     * Every stored product with its weight, highest first; empty when nothing can be read.
     */
    suspend fun rankWeights(): List<ConnectionPool> {
        val records = getAllRawBehaviors() ?: return emptyList()
        return records.map { record ->
            val weight = ProductBehaviorEnum.ADD_TO_SHOP_CART.quantify(record.isAddToShopCart) +
                ProductBehaviorEnum.CLICK.quantify(record.count) +
                ProductBehaviorEnum.STAY.quantify(record.stayTime) +
                ProductBehaviorEnum.COLLECT.quantify(record.isCollected)
            ConnectionPool(record.spuId, record.skuId, weight)
        }.sortedByDescending { it.weight }
    }
}
