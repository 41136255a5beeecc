package com.vivo.space.lib.behavior.db

/**
 * The product page being browsed: its sku id, name and the page source it was opened from.
 */
data class ProductRecordInfo(
    val skuId: String,
    val productName: String?,
    val source: String?
)
