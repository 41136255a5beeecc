/*
 * Card item that sets its inherited item view type to 1040 when constructed.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CheckOrderRepairDetailBean : CtsCardItem() {
    init {
        mItemViewType = 1040
    }
}
