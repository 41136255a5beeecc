/*
 * Banner module holding a size string and its entries; inherited base fields stay outside
 * data-class equality.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName

data class ShopBannerUIBean(
    @SerializedName("bannerSize") val bannerSize: String?,
    @SerializedName("items") val items: List<ShopBannerDataBean>?
) : ShopBaseUIBean()
