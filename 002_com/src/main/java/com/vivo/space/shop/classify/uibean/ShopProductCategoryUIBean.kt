/*
 * Product category module with a name and a nullable list of category entries, plus inherited base
 * fields.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName

data class ShopProductCategoryUIBean(
    @SerializedName("name") val name: String?,
    @SerializedName("items") val items: List<ShopProductCategoryDataBean>?
) : ShopBaseUIBean()
