/*
 * Holds the ranking tabs and, for each tab, its product list, read from the "items" and "dataList"
 * keys. It also carries UI state: the last selected tab and the buttons.
 */
package com.vivo.space.shop.classify.uibean

import com.google.gson.annotations.SerializedName

/**
排行商品UI实体
@param tabs List<ShopRankingTabDataBean> tab标签（items）
@param products List<List<ShopProductUIBean>> 每个标签的商品列表（dataList）
*/
data class ShopRankingProductUIBean(
    @SerializedName("items") val tabs: List<ShopRankingTabDataBean>?,
    @SerializedName("dataList") var products: List<List<ShopProductUIBean>>?
) : ShopBaseUIBean() {

    // 顶部tab展示中，上次选中的tab index
    var lastSelectedIndex: Int = -1
    /**
     * Starts as an empty list rather than null.
     */
    var buttons : List<ShopButtonUIBean>? = ArrayList()

    /**
     * Leaves out lastSelectedIndex and buttons.
     */
    override fun toString(): String {
        return "ShopRankingProductUIBean(" +
                "tabs=$tabs, " +
                "products=$products" +
                ")"
    }
}
