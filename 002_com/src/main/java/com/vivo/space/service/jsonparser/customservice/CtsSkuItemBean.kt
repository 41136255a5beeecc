package com.vivo.space.service.jsonparser.customservice

import com.google.gson.annotations.SerializedName

/**
 * One SKU of the device the SKU card asks about: a memory size and a colour that exist together.
 */
data class CtsSkuItemBean(
    @SerializedName("ram")
    val ram: String? = null,
    @SerializedName("color")
    val color: String? = null
)
