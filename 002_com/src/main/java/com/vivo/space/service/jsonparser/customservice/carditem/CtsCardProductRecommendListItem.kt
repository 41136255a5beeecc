/*
 * Card item with view type 1054 that keeps start indexes and the selected tab.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardProductRecommendListItem : CtsCardItem() {
    var startIndexMap: MutableMap<String, Int> = mutableMapOf()
    var selectedTabIndex: Int = 0

    init {
        mItemViewType = 1054
    }
}
