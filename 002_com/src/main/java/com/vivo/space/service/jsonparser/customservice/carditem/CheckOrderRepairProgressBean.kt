/*
 * Card item that sets its inherited item view type to 1039 when constructed.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CheckOrderRepairProgressBean : CtsCardItem() {
    init {
        mItemViewType = 1039
    }
}
