/*
 * Holds a cart action code, an icon and a count parsed from JSON, each with a default.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class LiveShopCartInfo(
    @SerializedName("action")
    var action: Int = 0,
    @SerializedName("shoppingIcon")
    var shoppingIcon: String? = "",
    @SerializedName("shoppingNum")
    var shoppingNum: Int = 0,
)
