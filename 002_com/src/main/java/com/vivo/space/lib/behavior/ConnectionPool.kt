package com.vivo.space.lib.behavior

/**
 * One product's on-device weight, the sum of its quantified behaviours (see [ProductBehaviorEnum]).
 */
data class ConnectionPool(
    val spuId: String,
    val skuId: String,
    val weight: Float
)
