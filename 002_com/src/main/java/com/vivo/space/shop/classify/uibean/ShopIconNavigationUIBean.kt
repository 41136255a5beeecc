/*
 * Icon navigation module wrapping a nullable list of its entries.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName

data class ShopIconNavigationUIBean(
    @SerializedName("items") val items: List<ShopIconNavigationDataBean>?
) : ShopBaseUIBean()
