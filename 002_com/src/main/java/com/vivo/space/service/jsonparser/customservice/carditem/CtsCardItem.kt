/*
 * Base card item that extends CustomServiceItem and holds optional card data and a callback, both
 * null by default. Each subclass shown here sets mItemViewType in its own init block.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

import com.vivo.space.service.jsonparser.customservice.CardBean2
import com.vivo.space.service.jsonparser.customservice.CustomServiceItem
import callback.CtsCardCallBack

open class CtsCardItem(
        /**
         * 卡片消息数据
         */
        var ctsCardDataBean: CardBean2? = null,
        /**
         * 卡片Item消息回调
         */
        var ctsCardCallBack: CtsCardCallBack? = null,
) : CustomServiceItem() {

}
