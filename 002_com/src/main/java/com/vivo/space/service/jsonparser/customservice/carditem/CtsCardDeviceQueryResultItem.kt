/*
 * Card item with fixed view type 1051 and no further data.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardDeviceQueryResultItem : CtsCardItem() {
    init {
        mItemViewType = 1051
    }
}
