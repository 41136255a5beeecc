/*
 * Card item with view type 1050 that exposes the card text and option list.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

import com.vivo.space.service.jsonparser.customservice.CtsOption

class CtsCardOptionItem : CtsCardItem() {
    init {
        mItemViewType = 1050
    }

    val cardText: String
        get() = ctsCardDataBean?.getText() ?: ""

    val optionList: List<CtsOption>
        get() = ctsCardDataBean?.getCardData()?.getOptionList() ?: emptyList()
}
