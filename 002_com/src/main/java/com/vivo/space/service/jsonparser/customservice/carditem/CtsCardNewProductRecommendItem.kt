/*
 * Card item with view type 1032 that holds a current index and a next index, both starting at -1.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardNewProductRecommendItem : CtsCardItem() {

    var currentIndex = -1
    var nextIndex = -1

    init {
        mItemViewType = 1032
    }


}
