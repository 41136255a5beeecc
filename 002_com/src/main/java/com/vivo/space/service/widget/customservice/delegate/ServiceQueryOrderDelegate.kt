/*
 * Shows a recent-order card in the customer service chat with one send button, and on tap turns
 * the card's order data into a ShopOrder that goes to the hosting CustomServiceActivity and is
 * reported as an event. The delegate overrides the margin, function-area and item-binding hooks of
 * ServiceBaseOrderCardDelegate. getOrderBinding() supplies the card's views and may return null,
 * so every view access here is null-safe. The click listener is an inner class so it can use the
 * delegate's context when sending.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.ShopOrder
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import com.vivo.space.service.utils.AtmosphereUtils
import app.stats.VivoDataReportUtils
import device.DeviceUtils as ScreenUtils
import app.dimen.ResourceUtils
import cts.CtsReporter
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 查询最近订单商卡
 * 展示订单大卡
 *
 */
class ServiceQueryOrderDelegate(context: Context) :
    ServiceBaseOrderCardDelegate<ServiceBaseOrderCardDelegate.ServiceConsultOrderHolder>(context, false) {


    /**
     * Margins are set only when the card's layout params are LinearLayout.LayoutParams; any other
     * params type leaves the layout unchanged.
     */
    override fun applyCardMargins() {
        getOrderBinding()?.orderCard?.run {
            (layoutParams as? LinearLayout.LayoutParams)?.apply {
                marginStart = context.resources.getDimensionPixelOffset(LibR.dimen.dp16) //距离屏幕左侧
                marginEnd = context.resources.getDimensionPixelOffset(LibR.dimen.dp16) //距离屏幕右侧
                topMargin = context.resources.getDimensionPixelOffset(LibR.dimen.dp8) //控件距离顶部的距离
                bottomMargin = context.resources.getDimensionPixelOffset(LibR.dimen.dp6) //控件距离底部的距离
            }
        }

    }

    /**
     * Only a CtsCardOrderItem is handled; any other item only logs. funcArea is cleared before the
     * button is added, so binding the same view again never stacks buttons.
     */
    override fun addFuncArea(item: CtsDataItem) {
        (item as? CtsCardOrderItem)?.apply {
            // Only NoSuchElementException is caught and logged; any other exception from building
            // the button propagates to the caller.
            try {
                val margin8 =
                    BaseApplication.getApp().resources.getDimensionPixelOffset(LibR.dimen.dp8)
                getOrderBinding()?.orderCard?.setPadding(0, 0, 0, margin8)
                getOrderBinding()?.funcArea?.visibility = View.VISIBLE
                getOrderBinding()?.funcArea?.removeAllViews()
                val view: LinearLayout = createFuncButton(
                    context.resources.getString(R.string.space_service_ctservice_share_view_send),
                    true
                )
                // Styling runs only when the button's first child is a SpaceTextView; the button
                // is added to funcArea either way.
                if (null != view.getChildAt(0) && view.getChildAt(0) is SpaceTextView) {
                    val child = view.getChildAt(0) as SpaceTextView
                    child.setTextColor(ResourceUtils.getColor2(LibR.color.white))
                    // Atmosphere styling takes priority over night mode, and in each mode iQOO
                    // devices get their own drawable; for example, night mode on iQOO without
                    // atmosphere picks the iQOO night blue background.
                    if (AtmosphereUtils.isAtmosphere) {
                        child.setBackgroundResource(R.drawable.space_service_customer_func_blue_atmosphere)
                    } else {
                        if (ViewUtils.isNightMode(context)) {
                            if (ScreenUtils.isIqoo()) {
                                child.setBackgroundResource(R.drawable.space_service_iqoo_customer_func_blue_night)
                            } else {
                                child.setBackgroundResource(R.drawable.space_service_customer_func_blue_night)
                            }
                        } else {
                            if (ScreenUtils.isIqoo()) {
                                child.setBackgroundResource(R.drawable.space_service_iqoo_customer_func_blue)
                            } else {
                                child.setBackgroundResource(R.drawable.space_service_customer_func_blue)
                            }
                        }
                    }
                    // The 60dp width is applied only when the child already has layout params.
                    val lp: ViewGroup.LayoutParams? = child.getLayoutParams()
                    lp?.width = context.getResources()
                        .getDimensionPixelOffset(LibR.dimen.dp60)
                }
                getOrderBinding()?.funcArea?.addView(view)
                // The listener is attached to the LinearLayout wrapper, not to the inner text
                // child.
                view.setOnClickListener(QueryOrderClickListener(this))
            } catch (e: NoSuchElementException) {
                LogUtils.e(TAG, "addFuncArea option is empty")
            }
        } ?: run { LogUtils.e(TAG, "addFuncArea addressItem is null") }
    }

    /**
     * No per-item binding is done here; the card's only interactive part is the send button built
     * in addFuncArea.
     */
    override fun bindOrderItem(item: CtsCardOrderItem) {}

    inner class QueryOrderClickListener(private val item: CtsCardOrderItem?) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // A null item makes the click a no-op, so nothing is sent or reported.
            item?.apply {
                val shopOrder = ShopOrder()
                shopOrder.orderNo = ctsCardOrderBean?.getOrderNo()
                shopOrder.orderStatus = ctsCardOrderBean?.getOrderStatus()
                shopOrder.orderStatusCode = ctsCardOrderBean?.getOrderStatusCode()
                shopOrder.payAmount = ctsCardOrderBean?.getPayAmount().toString()
                shopOrder.showCommodityIndex = 0
                shopOrder.canRefund = false
                // The creation time string is parsed with the default locale into epoch
                // milliseconds; parse throws ParseException on text that does not match the
                // pattern, and this code does not catch it.
                ctsCardOrderBean?.getCreateTime()?.let {
                    shopOrder.orderCreateTime = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.getDefault()
                    ).parse(it).time
                }

                // The order always carries exactly one commodity, built from the card bean's
                // fields.
                val commodityList: MutableList<ShopOrder.Commodity> = ArrayList()
                val commodity = ShopOrder.Commodity()
                commodity.setCommodityId(ctsCardOrderBean?.getCommodityId())
                commodity.setNum(ctsCardOrderBean?.getNum())
                commodity.setCommodityName(ctsCardOrderBean?.getCommodityName())
                commodity.setImageUrl(ctsCardOrderBean?.getImageUrl())
                commodity.setPrice(ctsCardOrderBean?.getPrice().toString())
                // If both spec and name are non-empty, the display name is spec + separator +
                // name. If only spec is set, it is the spec alone; otherwise it is the name or "".
                // For example, spec "128GB" with name "Phone X" joins both, while an empty spec
                // gives "Phone X".
                if (TextUtils.isEmpty(ctsCardOrderBean?.getSpec()) || TextUtils.isEmpty(ctsCardOrderBean?.getCommodityName())) {
                    if (!TextUtils.isEmpty(ctsCardOrderBean?.getSpec())) {
                        commodity.setDisplayName(ctsCardOrderBean?.getSpec() ?: "")
                    } else {
                        commodity.setDisplayName(ctsCardOrderBean?.getCommodityName() ?: "")
                    }
                } else {
                    // spec and name joined by '丨'
                    commodity.setDisplayName((ctsCardOrderBean?.getSpec() ?: "") + "\u4e28" + (ctsCardOrderBean?.getCommodityName() ?: ""))
                }
                commodityList.add(commodity)
                shopOrder.commodityList = commodityList
                // The order is sent only when the context is a CustomServiceActivity; in any other
                // context it is built but not sent, and the event below is still reported.
                if (context is CustomServiceActivity) {
                    (context as CustomServiceActivity).sendOrder(shopOrder)
                }

                val map = HashMap<String, Any?>()
                map["order_id"] = shopOrder.orderNo
                map["order_status"] = shopOrder.orderStatusCode
                // appCode comes from CtsConfig only after it is initialised; before that, a fixed
                // fallback value is used.
                map["appCode"] = if (CtsConfig.isConfigInit()) CtsConfig.config.getAppCode() else "paradise"
                map["tag_content"] = CtsReporter.getInstance().getTagContent()
                VivoDataReportUtils.reportEvent(1, "169|006|01|077", map)
            }
        }
    }

    companion object {
        private const val TAG = "ServiceQueryOrderDelegate"
    }

}
