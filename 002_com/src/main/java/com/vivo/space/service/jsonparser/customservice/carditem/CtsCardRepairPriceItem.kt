/*
 * Card item with fixed view type 1048 and no further data.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardRepairPriceItem : CtsCardItem() {
    init {
        mItemViewType = 1048
    }
}
