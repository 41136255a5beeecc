/*
 * Handles a failed order-list page query: it clears hasNext so no further page is requested, then
 * lets the dialog finish its query state.
 */
package com.vivo.space.service.widget

import com.google.android.exoplayer2.d3_2

internal class OrderListQueryErrorHandler(private val dialog: ServiceOrderListDialog) :
    Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        d3_2.a(error, StringBuilder("queryOrderListByPage ex message = "), "ServiceOrderListDialog")
        dialog.hasNext = false
        dialog.onQueryFinished()

    }

}
