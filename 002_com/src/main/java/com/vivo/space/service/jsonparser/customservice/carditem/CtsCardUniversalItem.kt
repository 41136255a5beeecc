/*
 * Card item that only sets its inherited item view type to 1033.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardUniversalItem : CtsCardItem(){

    init {
        mItemViewType = 1033
    }
}
