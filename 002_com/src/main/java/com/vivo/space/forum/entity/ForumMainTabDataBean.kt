/*
 * One tab entry from the tab-list response, filled by Gson through the serialized names.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson then keeps type 2
 * and supportSwitch 1 when those keys are absent.
 */
data class ForumMainTabDataBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("followingsCount") var followingsCount: Int = 0,
    @SerializedName("linkUrl") val linkUrl: String = "",
    @SerializedName("storeId") val storeId: String = "",
    @SerializedName("tabName") val tabName: String = "",
    @SerializedName("type") val type: Int = 2,
    @SerializedName("defaultShow") val defaultShow: Boolean = false,
    @SerializedName("hotPot") private val hotPot: Int = 0,
    @SerializedName("supportSwitch") val supportSwitch: Int = 1,

    /**
     * 是否使用本地缓存
     */
    private var useLocalDbCache: Boolean = false
)
