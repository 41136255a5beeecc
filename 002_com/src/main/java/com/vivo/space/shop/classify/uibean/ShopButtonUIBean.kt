/*
 * Button with text and a link; the ranking fields sit outside the constructor, so equals and copy
 * ignore them.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName

data class ShopButtonUIBean(
    @SerializedName("text") val text: String?,
    @SerializedName("link") val link: String?
) : ShopBaseUIBean() {
    var rankingTabName: String? = ""
    var isRankingMoreButton = false
}
