/*
 * One banner entry with an image and a link, mapped by Gson from matching JSON keys.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopBannerDataBean(
    @SerializedName("image") val image: String?,
    @SerializedName("link") val link: String?
) : Serializable
