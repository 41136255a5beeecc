/*
 * One icon navigation entry with a name, image and link, each nullable and Gson-mapped.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopIconNavigationDataBean(
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("link") val link: String?
) : Serializable
