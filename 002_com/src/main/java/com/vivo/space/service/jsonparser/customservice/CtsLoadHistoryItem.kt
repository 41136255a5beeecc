package com.vivo.space.service.jsonparser.customservice

/**
 * status is a var and defaults to NO_DATA, so the same row can be updated in place.
 */
class CtsLoadHistoryItem(var status:Status = Status.NO_DATA) : CustomServiceItem() {
    enum class Status {
        LOADING, NORMAL, FAILED, NO_DATA
    }

    init {
        // view type of the load-history row
        mItemViewType = 1029
    }
}
