/*
 * Card item with view type 1037 that tracks the selected option index, starting at 0.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardAuthQueryIdentifyItem : CtsCardItem() {

    /**
     * 当前选中项
     */
    var selectIndex = 0

    init {
        mItemViewType = 1037
    }
}
