/*
 * One product category entry with a name, image and link, each nullable, mapped by Gson from
 * same-named keys.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopProductCategoryDataBean(
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("link") val link: String?
) : Serializable
