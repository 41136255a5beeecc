/*
 * Pairs a Gson-read image and text; modelName is set after construction and is not part of
 * data-class equality.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName

data class ShopSeriesSellPointUIBean(
    @SerializedName("image")
    val image: String?,
    @SerializedName("text")
    val text: String?
) : ShopBaseUIBean() {
    var modelName: String? = null
}
