/*
 * Plain data holder for a tab entry whose followingsCount and useLocalDbCache can change after
 * construction.
 */
package com.vivo.space.forum.entity

data class Data(
    val id: String,
    var followingsCount: Int,
    val linkUrl: String,
    val storeId: String,
    val tabName: String,
    val type: Int,
    val defaultShow: Boolean,
    val hotPot: Int,
    var useLocalDbCache: Boolean = false,
)
