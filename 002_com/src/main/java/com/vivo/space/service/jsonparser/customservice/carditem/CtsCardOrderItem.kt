/*
 * Card item with view type 1030 that wraps a required order bean. Its trigger entrance and pop
 * type default to 1 when the caller omits them.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

import com.vivo.space.service.jsonparser.customservice.CtsOrderBean

class CtsCardOrderItem(
        /**
         * 订单数据
         */
        var ctsCardOrderBean: CtsOrderBean,
        /**
         * 触发入口
         */
        var triggerEntrance: Int = 1,
        /**
         * 服务分组标识
         */
        var popType: Int = 1,
) : CtsCardItem() {

    init {
        mItemViewType = 1030
    }
}
