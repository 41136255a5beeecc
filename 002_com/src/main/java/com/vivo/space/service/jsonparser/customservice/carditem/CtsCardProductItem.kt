/*
 * Card item with view type 1031 that wraps a required commodity bean. Its isMulti and isFirst
 * flags default to false but are nullable, so readers must still handle an explicit null.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

import com.vivo.space.service.jsonparser.customservice.CommodityBean2

class CtsCardProductItem(
        /**
         * 商品数据
         */
        var ctsCardCommodityBean: CommodityBean2,
        /**
         * 是否有多个商品
         */
        var isMulti: Boolean? = false,
        /**
         * 是否为第一个商品Item
         */
        var isFirst: Boolean? = false,
) : CtsCardItem() {

    init {
        mItemViewType = 1031
    }

}
