/*
 * Card item that only sets its inherited item view type to 1038.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardAuthQuerySuccessItem : CtsCardItem() {

    init {
        mItemViewType = 1038
    }
}
