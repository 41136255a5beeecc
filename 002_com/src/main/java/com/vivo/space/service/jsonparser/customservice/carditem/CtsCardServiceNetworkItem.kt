/*
 * Card item that only sets its inherited item view type to 1042.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardServiceNetworkItem : CtsCardItem() {

    init {
        mItemViewType = 1042
    }

}
