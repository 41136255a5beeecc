package com.vivo.space.service.widget

import refresh.OnRefreshListener

/**
 * Loads the next page of the order list when its refresh layout is pulled up.
 */
class OrderTabLoadMoreListener(private val fragment: OrderTabFragmnet) : OnRefreshListener {
    override fun onRefresh() {
        fragment.loadMore()
    }
}
