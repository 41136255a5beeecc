package com.vivo.space.lib.behavior.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One product's browsing behaviour as stored in product_behavior: clicks, stay time, collect and
 * add-to-cart flags, the page it came from and when it was last updated.
 */
@Entity(tableName = "product_behavior")
data class BehaviorRecord(
    @PrimaryKey val spuId: String,
    val skuId: String,
    val productName: String = "",
    @ColumnInfo(name = "clickCount") val count: Int = 0,
    val isCollected: Boolean = false,
    val isAddToShopCart: Boolean = false,
    @ColumnInfo(name = "staySeconds") val stayTime: Int = 0,
    val source: String = "",
    val swipeAwayCount: Int = 0,
    val isBuy: Boolean = false,
    val labelInfo: String = "",
    @ColumnInfo(name = "updateTime") val timestamp: Long = 0L
)
