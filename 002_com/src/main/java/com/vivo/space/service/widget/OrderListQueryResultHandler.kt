/*
 * Applies the response of one order-list page query to the dialog. A null response or a nonzero
 * code counts as failure: any message is toasted, the page counter steps back and the footer shows
 * the failed state. On success each order becomes a card item stamped with the dialog's session,
 * question and card fields. The items are appended to the dialog's list and the adapter is
 * refreshed. Both paths end with onQueryFinished.
 */
package com.vivo.space.service.widget

import android.widget.Toast
import apiresponse.ApiResponse
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.jsonparser.customservice.CardBean2 as CtsCardDataBean
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean as CtsCardOrderBean
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import unnamed.ListUtils

internal class OrderListQueryResultHandler(private val dialog: ServiceOrderListDialog) :
    Function1<ApiResponse<CtsCardDataBean.CustomServiceOrderPage>?, Unit> {

    override fun invoke(response: ApiResponse<CtsCardDataBean.CustomServiceOrderPage>?) {

        val status = response?.getCode()
        val desc = response?.getMessage()
        LogUtils.d("ServiceOrderListDialog", "queryOrderListByPage resultCode = $status")
        if (status == null || status != 0) {
            if (!desc.isNullOrEmpty()) {
                Toast.makeText(dialog.getDialogContext(), desc, Toast.LENGTH_SHORT).show()
            }
            dialog.APage--
            // footer state for a failed page load
            dialog.loadMoreFooter.setLoadState(3)

        } else {
            // The else branch is reached only with a non-null code, so response is non-null here.
            val data = response!!.getData()
            dialog.hasNext = data.getHasNext()
            val orderBeanList: MutableList<CtsCardOrderBean>? = data.getOrderList()
            val itemList = ArrayList<CtsCardOrderItem>()
            if (orderBeanList != null) {
                for (orderbean in orderBeanList) {
                    val item = CtsCardOrderItem(orderbean, dialog.orderCardType, dialog.orderCardSource)
                    item.ctsCardCallBack = dialog.ctsCardCallBack
                    // Reuses the item's own data bean when it has one, otherwise a new bean, so
                    // every item carries the message and session ids, the whole page and source
                    // type 2.
                    var bean: CtsCardDataBean = item.ctsCardDataBean ?: CtsCardDataBean()
                    bean.setMessageId(dialog.messageId)
                    bean.setSessionId(dialog.sessionId)
                    bean.setOrderPage(data)
                    bean.setSourceType(2)
                    bean.setOrderCardType(dialog.orderCardType)
                    item.ctsCardDataBean = bean
                    item.question = dialog.question
                    item.questionID = dialog.questionID
                    item.submitQuestion = dialog.submitQuestion
                    item.submitAnswer = dialog.submitAnswer
                    itemList.add(item)
                }
                // lastOrderNo changes only when the page has orders and getFromEnd at offset 1
                // gives a non-null bean, so an empty page keeps the previous value.
                if (!orderBeanList.isEmpty() && ListUtils.getFromEnd(
                        orderBeanList,
                        1
                    ) != null
                ) {
                    dialog.lastOrderNo = ListUtils.getFromEnd(orderBeanList, 1).getOrderNo()
                }
            }
            LogUtils.d("ServiceOrderListDialog", "queryOrderListByPage hasNex = ${dialog.hasNext}")
            // Items are appended rather than replacing the list, so earlier pages stay visible.
            if (!itemList.isEmpty()) {
                dialog.orderItemList.addAll(itemList)
                dialog.adapter.notifyDataSetChanged()
                LogUtils.d("ServiceOrderListDialog", "queryOrderListByPage notifyDataSetChanged")
            }
        }
        dialog.onQueryFinished()

    }

}
