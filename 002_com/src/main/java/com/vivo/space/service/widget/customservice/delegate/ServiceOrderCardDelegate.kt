/*
 * Renders an order card in the customer-service chat and routes taps on its option buttons. The
 * delegate fills three areas of the shared binding: an address block below the card, an order tip
 * above it, and a row of option buttons, each wired to its own OrderOptionClickListener. A
 * separate step reports the card's exposure at most once per item. The listener checks the
 * network, attaches a dialog title and a success tip chosen by the option code, then hands a
 * CtsOptionJump to the activity behind the item's callback according to the jump type.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ToastUtils
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CtsMessageManager
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.databinding.SpaceServiceConsultOrderAddrBinding
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean as CtsCardOrderBean
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsOptionJump
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import network.NetworkUtils as NetworkHelper
import app.exposure.ServiceReporter
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import callback.CtsCardCallBack
import com.vivo.live.baselibrary.netlibrary.AppContext

/**
 * Context and flag are passed straight to ServiceBaseOrderCardDelegate; this class only overrides
 * its bind hooks and reuses its ServiceConsultOrderHolder type.
 */
class ServiceOrderCardDelegate(context: Context, flag: Boolean) :
    ServiceBaseOrderCardDelegate<ServiceBaseOrderCardDelegate.ServiceConsultOrderHolder>(context, flag) {
    /**
     * One instance is created per option button in bindTitle, holding that button's option bean
     * plus the card's order item and callback.
     */
    inner class OrderOptionClickListener(
        orderItem: CtsCardOrderItem?,
        private val optionBean: CtsCardOrderBean.OrderOption,
        callback: CtsCardCallBack?
    ) : View.OnClickListener {
        private val orderItem: CtsCardOrderItem? = orderItem
        private val callback: CtsCardCallBack? = callback
        override fun onClick(v: View?) {
            // With no network it shows a toast and returns before the option bean is changed or
            // the callback is reached.
            if (NetworkHelper.isNetworkUnavailable(BaseApplication.getInstance())) {
                ui.toast.ToastUtils.makeToastFromResource(
                    AppContext.getApplication(), LibR.string.space_lib_msg_network_error, 0
                ).show()
                return
            }
            // popType and triggerEntrance fall back to 1 when the order item is null; in this
            // method they only feed the log line.
            val popType = orderItem?.popType ?: 1
            val optionItems = orderItem?.ctsCardDataBean?.cardCode
            val triggerEntrance = orderItem?.triggerEntrance ?: 1
            // The same jump object is passed to whichever activity method the jump type selects,
            // so the title and tip set below reach it through the shared optionBean.
            val jump = CtsOptionJump(
                orderItem?.ctsCardOrderBean?.orderNo, optionItems,
                optionBean, orderItem
            )
            val optionCode = jump.option?.code
            val jumpType = jump.option?.jumpType
            // The dialog title is only set when the bean's own jumpType is "1"; a code outside the
            // five listed gets an empty title, e.g. "urgeShip" with jumpType "1" ends up with "".
            if ("1" == optionBean.jumpType) {
                val title: String
                when (optionBean.code) {
                    "applyInvoice" -> title = ResourceUtils.getString2(
                        R.string.space_service_consult_open_bill_title
                    )
                    "modifyInvoice" -> title = ResourceUtils.getString2(
                        R.string.space_service_consult_modify_bill_title
                    )
                    "applyPriceProtect" -> title = ResourceUtils.getString2(
                        R.string.space_service_consule_apply_price_pro_title
                    )
                    "applyRefund" -> title = ResourceUtils.getString2(
                        R.string.space_service_consult_select_reason_title
                    )
                    "modifyAddr" -> title = ResourceUtils.getString2(
                        R.string.space_service_consult_select_addr_title
                    )
                    else -> title = ""
                }
                optionBean.setDialogTitle(title)
            }
            // The success tip is written on every click; codes outside the eight listed store an
            // empty string, replacing any tip set earlier on the bean.
            var successTips = ""
            when (optionBean.code) {
                "applyInvoice" -> successTips = ResourceUtils.getString2(
                    R.string.space_service_apply_invoice_success_tip
                )
                "modifyInvoice" -> successTips = ResourceUtils.getString2(
                    R.string.space_service_modify_invoice_success_tip
                )
                "applyPriceProtect" -> successTips = ResourceUtils.getString2(
                    R.string.space_service_apply_price_success_tip
                )
                "applyRefund" -> successTips = ResourceUtils.getString2(
                    R.string.space_service_refund_success_tip
                )
                "modifyAddr" -> successTips = ResourceUtils.getString2(
                    R.string.space_service_address_success_tip
                )
                "applyService" -> successTips = ResourceUtils.getString2(
                    R.string.space_service_apply_service_success_tip
                )
                "urgeShip" -> successTips = ResourceUtils.getString2(
                    R.string.space_service_urge_ship_success_tip
                )
                "urgeShipLog" -> successTips = ResourceUtils.getString2(
                    R.string.space_service_urge_log_success_tip
                )
                else -> {}
            }
            optionBean.setSuccessTip(successTips)
            LogUtils.d(
                "ServiceOrderCardDelegate",
                "onClick optionCode = " + optionCode + " jumpType = " + jumpType + " popType = " + popType + " " + "triggerEntrance = " + triggerEntrance
            )
            // Dispatch reads jumpType from jump.option: "1" shows a dialog, "2" opens a page, "3"
            // sends a message, "4" makes a request. The callback is cast to CustomServiceActivity,
            // and any other jump type or a null callback does nothing.
            if ("1" == jumpType) {
                if (callback != null) {
                    (callback as CustomServiceActivity).showOptionDialog(jump)
                }
            } else if ("2" == jumpType) {
                if (callback != null) {
                    (callback as CustomServiceActivity).openOptionPage(jump)
                }
            } else if ("3" == jumpType) {
                if (callback != null) {
                    (callback as CustomServiceActivity).sendOptionMessage(jump)
                }
            } else if ("4" == jumpType) {
                if (callback != null) {
                    (callback as CustomServiceActivity).handleOptionRequest(jump)
                }
            }
        }
    }

    /**
     * Builds the receiver address block in layoutAdditionalBottom. An item that is not a
     * CtsCardItem returns without touching visibility; an item that is not an order item, or an
     * order with no address, hides the block (8 is View.GONE).
     */
    override fun hideTopDivider(item: CtsDataItem) {
        if (item !is CtsCardItem) {
            return
        }
        try {
            val addressItem = item as? CtsCardOrderItem ?: run {
                binding?.layoutAdditionalBottom?.visibility = 8
                return
            }
            val item1 = addressItem.ctsCardOrderBean?.address
                ?: run {
                    binding?.layoutAdditionalBottom?.visibility = 8
                    return
                }
            // Old children are removed before inflating, so rebinding a recycled holder does not
            // stack several address blocks.
            binding?.layoutAdditionalBottom?.visibility = 0
            binding?.layoutAdditionalBottom?.removeAllViews()
            val layoutBinding = SpaceServiceConsultOrderAddrBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )
            val tvAddr = layoutBinding.tvAddrDesc
            val tvUserInfo = layoutBinding.tvAddr
            val tvPhone = layoutBinding.tvAddrContract

            // Null parts become empty strings but the spaces stay, e.g. province "A", city null,
            // area "C" shows "A  C" with two spaces.
            tvUserInfo.setText(
                (item1.shipProvince ?: "") + ' ' + (item1.shipCity
                    ?: "") + ' ' + (item1.shipArea ?: "")
            )
            tvPhone.setText((item1.receiverName ?: "") + ' ' + (item1.mobilePhone ?: ""))
            tvAddr.setText(item1.shipAddr ?: "")
            binding?.layoutAdditionalBottom?.addView(layoutBinding.root)
            val tlp = binding?.layoutAdditionalBottom?.layoutParams
            // The 16dp top margin is applied only when the container sits in a ConstraintLayout.
            if (tlp is ConstraintLayout.LayoutParams) {
                tlp.topMargin = BaseApplication.getInstance().resources.getDimensionPixelSize(LibR.dimen.dp16)
            }

            ViewUtils.setTextFont(0, tvUserInfo)
            ViewUtils.setTextFont(0, tvPhone)
            ViewUtils.setTextFont(0, tvAddr)
            // The phone line's colour is picked from the night-mode state at bind time, so it is
            // only refreshed on the next bind.
            tvPhone.setTextColor(
                if (ViewUtils.isNightMode(context)) ResourceUtils.getColor2(
                    LibR.color.color_e6ffffff
                ) else ResourceUtils.getColor2(
                    LibR.color.color_000000
                )
            )
        } catch (e: NoSuchElementException) {
            // On NoSuchElementException the half-built block is hidden and the error is logged.
            binding?.layoutAdditionalBottom?.visibility = 8
            LogUtils.e("ServiceOrderCardDelegate", "addAdditionalAddressInfo e.message = " + e.message)
        }
    }

    /**
     * Shows the order tip above the card. A null or empty tip hides layoutAdditionalTop, but the
     * text is still set, so a recycled view is cleared. A non-order item returns with nothing
     * changed.
     */
    override fun hideBottomDivider(item: CtsDataItem) {
        val ctsCardItem = item as? CtsCardOrderItem ?: return
        val tip = ctsCardItem.ctsCardOrderBean?.orderTip
        if (TextUtils.isEmpty(tip)) {
            binding?.layoutAdditionalTop?.visibility = View.GONE
        } else {
            binding?.layoutAdditionalTop?.visibility = View.VISIBLE
        }
        binding?.tvAdditionalInfo?.setText(tip)
    }

    /**
     * Builds one button per order option in layoutFuncArea. A non-order item only logs and
     * returns. When options are null or empty the area is hidden and layoutConsult gets 16dp
     * bottom padding; otherwise the padding is 8dp.
     */
    override fun bindTitle(item: CtsDataItem) {
        val addressItem = item as? CtsCardOrderItem
        if (addressItem == null) {
            LogUtils.e("ServiceOrderCardDelegate", "addFuncArea addressItem is null")
            return
        }
        try {
            val option: List<CtsCardOrderBean.OrderOption> =
                addressItem.ctsCardOrderBean?.options?.takeIf { it.isNotEmpty() }
                    ?: run {
                        binding?.layoutFuncArea?.visibility = View.GONE
                        val margin =
                            BaseApplication.getInstance().resources.getDimensionPixelOffset(LibR.dimen.dp16)
                        binding?.layoutConsult?.setPadding(0, 0, 0, margin)
                        return
                    }
            val margin =
                BaseApplication.getInstance().resources.getDimensionPixelOffset(LibR.dimen.dp8)
            binding?.layoutConsult?.setPadding(0, 0, 0, margin)
            binding?.layoutFuncArea?.visibility = View.VISIBLE
            // Old buttons are removed first so rebinding does not append a second set.
            binding?.layoutFuncArea?.removeAllViews()

            for (bean in option) {
                var title = bean.optionDesc
                // An option is enabled when its bean says so, except "urgeShipLog" on a history
                // card, which is always disabled.
                val optionEnable = bean.isEnabled && !(addressItem.isHistroy && "urgeShipLog" == bean.optionCode)
                // "customService" ignores the bean's flag and is enabled only while
                // CtsMessageManager reports no service session in progress.
                val enable = if ("customService" == bean.optionCode) {
                    !CtsMessageManager.getInstance().isInService()
                } else {
                    optionEnable
                }

                val view = createFuncView(title, enable)
                binding?.layoutFuncArea?.addView(view)
                // Each button gets its own listener, bound to that option's bean and the card's
                // callback.
                view.setOnClickListener(OrderOptionClickListener(addressItem, bean, addressItem.ctsCardCallBack))
            }
        } catch (e: NoSuchElementException) {
            LogUtils.e("ServiceOrderCardDelegate", "addFuncArea option is empty")
        }
    }

    /**
     * The exposure flag is set before reporting, so later binds of the same item return early and
     * never report twice.
     */
    override fun bindExtraInfo(item: CtsCardOrderItem) {
        if (item.isExposured) {
            return
        }
        item.setIsExposured(true)
        val popType = item.popType
        val triggerEntrance = item.triggerEntrance
        val operateType = item.ctsCardDataBean?.cardCode
        // Cards with code "fsdd" are reported through reportSkuCardExpose with the card style as
        // content; every other card code goes into the event map below.
        if ("fsdd" == operateType) {
            ServiceReporter.getInstance()
            val tagTitle = BaseApplication.getInstance().resources
                .getString(R.string.space_service_order)
            val tagContent = item.ctsCardDataBean?.cardStyle?.toString() ?: ""
            ServiceReporter.reportSkuCardExpose("", tagTitle, tagContent, "4")
        } else {
            ServiceReporter.getInstance()
            val reportMap = HashMap<String, String?>()
            // appCode falls back to "paradise" when CtsConfig has not been initialised.
            reportMap["appCode"] = if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise"
            reportMap["operate_type"] = operateType
            reportMap["pop_type"] = popType.toString()
            reportMap["tag_content"] = ServiceReporter.getTagContent()
            // popType and triggerEntrance are Kotlin values here, so toString() gives their number
            // as text, e.g. a triggerEntrance of 1 is reported as "1".
            reportMap["type"] = triggerEntrance.toString()
            VivoDataReportUtils.reportEvent(1, "169|022|02|077", reportMap)
        }
    }
}
