/*
 * Product label pair of type and label text, both nullable, Gson-mapped and Serializable.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopProductLabelDataBean(
    @SerializedName("type") val type :String?,
    @SerializedName("label") val label :String?
):Serializable
