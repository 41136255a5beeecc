/*
 * Carries one ranking tab that Gson reads from name, indexShow and moreLink; isSelected sits
 * outside the constructor, so data-class equality and copy ignore it.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopRankingTabDataBean(
    @SerializedName("name")
    val name: String?,
    @SerializedName("indexShow")
    val indexShow: String?,
    @SerializedName("moreLink")
    val moreLink: String?
) : Serializable {
    /**
     * 记录该tab是否选中
     */
    var isSelected = false

    companion object {
        const val INDEX_SHOW_YES = "1"

        const val INDEX_SHOW_NO = "0"
    }
}
