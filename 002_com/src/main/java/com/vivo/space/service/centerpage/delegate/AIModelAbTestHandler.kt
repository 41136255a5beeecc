package com.vivo.space.service.centerpage.delegate

import android.content.Context
import android.view.View
import app.exposure.ServiceReporter
import app.response.RepairCallback
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.service.R
import com.vivo.space.service.centerpage.ServiceCenterSubItemView
import com.vivo.space.service.utils.ServiceStartHelper
import ui.scroll.BaseListAdapter

/**
 * Pages of the repair-order banner on the service centre: one order a page, shown as a sub item
 * (title, description, day or night image); a tap opens the order as the repair grid's cells do.
 */
class AIModelAbTestHandler(private val context: Context, list: List<RepairCallback>) :
    BaseListAdapter<RepairCallback>(context, list) {

    override fun getLayoutId(): Int = R.layout.space_service_center_repair_order_quickview_item

    override fun bindView(view: View, position: Int, item: Any?) {
        val entity = item as? RepairCallback ?: return
        val subItem = view.findViewById<ServiceCenterSubItemView>(R.id.service_center_sub_item)
        val night = LibExtendHelper.updateNightMode(context.resources.configuration)
        subItem?.bindData(entity.title, entity.description, if (night) entity.darkImgUrl else entity.imgUrl)
        tagMap[position] = entity.title ?: ""
        view.setOnClickListener {
            ServiceStartHelper(context).startServiceEntry(
                context, entity.jumpType ?: 1,
                ServiceStartHelper.isNeedLogin(entity.jumpUrl),
                entity.jumpUrl
            )
            ServiceReporter.reportRepairClick(entity.title, position.toString())
        }
    }
}
