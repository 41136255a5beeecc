/*
 * Card item with view type 1049 that exposes its card data's SKU list.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

import com.vivo.space.service.jsonparser.customservice.CtsSkuItemBean

class CtsCardDeviceSkuSelectItem : CtsCardItem() {
    init {
        mItemViewType = 1049
    }

    val skuList: List<CtsSkuItemBean>
        get() = ctsCardDataBean?.getData()?.getSkuList() ?: emptyList()
}
