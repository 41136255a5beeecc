/*
 * Builds the consult-order card in the customer service chat from a CtsCardOrderItem: it fills an
 * address block, an order tip row and a row of option buttons into the inherited binding, and
 * reports an exposure event the first time the item is bound. Each bind step clears or hides its
 * own area before filling it, so binding the same views again does not stack content. Button
 * clicks go to ConsultOptionClickListener. It checks the network, writes a dialog title and a
 * success tip onto the shared option object, and then passes a CtsOptionJump to the chat activity
 * according to the jump type.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import callback.CtsCardCallBack
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CtsMessageManager
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.databinding.SpaceServiceConsultOrderAddrBinding
import com.vivo.space.service.jsonparser.customservice.CtsCardEntry
import com.vivo.space.service.jsonparser.customservice.CtsOptionJump
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import app.exposure.ServiceReporter
import app.obveto.NetConnectUtil
import network.NetworkUtils as NetStateManager
import util.AliasUtils
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import ui.toast.ToastUtils

/**
 * 客服页面咨询订单卡片
 */
class ServiceConsultOrderCardDelegate(
    context: Context,
    isSingleMode: Boolean
) : ServiceBaseOrderCardDelegate<ServiceBaseOrderCardDelegate.ServiceConsultOrderHolder>(context, isSingleMode) {

    /**
     * 绑定订单收货地址信息
     */
    override fun hideTopDivider(item: CtsDataItem) {
        // Items that are not card items return here without hiding the area, so whatever it showed
        // before stays. Card items that are not order items, or that have no address, hide it
        // below.
        if (item !is CtsCardItem) {
            return
        }
        try {
            val cardItem = item as? CtsCardOrderItem
            if (cardItem == null) {
                binding?.layoutAdditionalBottom?.visibility = View.GONE
                return
            }

            val orderBean = cardItem.ctsCardOrderBean
            val address = orderBean?.address
            if (address == null) {
                binding?.layoutAdditionalBottom?.visibility = View.GONE
                return
            }

            binding?.layoutAdditionalBottom?.visibility = View.VISIBLE
            // Clearing before adding means each successful bind leaves exactly one address view in
            // the container.
            binding?.layoutAdditionalBottom?.removeAllViews()
            val addressBinding = SpaceServiceConsultOrderAddrBinding.inflate(LayoutInflater.from(context))

            // Null fields become empty strings, so a missing part leaves a doubled space: province
            // "A", a null city and district "C" give "A  C".
            var province = address.shipProvince ?: ""
            var city = address.shipCity ?: ""
            var district = address.shipArea ?: ""
            var name = address.receiverName ?: ""
            var mobile = address.mobilePhone ?: ""
            var shipAddr = address.shipAddr ?: ""

            var areaInfo = "$province $city $district"
            var addrDesc = shipAddr
            val concat = "$name $mobile"

            addressBinding.tvAddr.text = areaInfo
            addressBinding.tvAddrDesc.text = addrDesc
            addressBinding.tvAddrContract.text = concat

            binding?.layoutAdditionalBottom?.addView(addressBinding.root)
            // The 16dp top margin is applied only when the container's params are
            // ConstraintLayout.LayoutParams; any other params type leaves the margin unchanged.
            val params: ViewGroup.LayoutParams? = binding?.layoutAdditionalBottom?.layoutParams
            val marginTopLp = params as? ConstraintLayout.LayoutParams
            marginTopLp?.topMargin = BaseApplication.getInstance()
                .resources.getDimensionPixelSize(LibR.dimen.dp16)
            LibExtendHelper.setViewNightMode(0, addressBinding.tvAddr)
            LibExtendHelper.setViewNightMode(0, addressBinding.tvAddrDesc)
            LibExtendHelper.setViewNightMode(0, addressBinding.tvAddrContract)
            // Only the description line gets an explicit color. It is chosen from the context's
            // night mode: color_e6ffffff at night and color_000000 otherwise.
            val textColor = if (LibExtendHelper.isContextNightMode(context)) {
                ResourceUtils.getColor2(LibR.color.color_e6ffffff)
            } else {
                ResourceUtils.getColor2(LibR.color.color_000000)
            }
            addressBinding.tvAddrDesc.setTextColor(textColor)
        } catch (e: NoSuchElementException) {
            // Only NoSuchElementException is caught; it hides the address area. Any other
            // exception leaves this method.
            binding?.layoutAdditionalBottom?.visibility = View.GONE
            com.google.android.exoplayer2.k1_2.c(
                "addAdditionalAddressInfo e.message = ",
                e.message ?: "",
                "ServiceOrderCardDelegate"
            )
        }
    }

    /**
     * 绑定订单附加提示信息
     */
    override fun hideBottomDivider(item: CtsDataItem) {
        // Items that are not order items return without changing the tip row's visibility or text.
        if (item !is CtsCardOrderItem) {
            return
        }

        val orderBean = item.ctsCardOrderBean
        val additionalInfo = orderBean?.orderTip

        // TextUtils.isEmpty is true for both null and "", so either hides the row. The text is
        // still assigned below, even when that value is null.
        binding?.layoutAdditionalTop?.visibility =
            if (TextUtils.isEmpty(additionalInfo)) View.GONE else View.VISIBLE
        binding?.tvAdditionalInfo?.text = additionalInfo
    }

    /**
     * 绑定订单操作功能区
     */
    override fun bindTitle(item: CtsDataItem) {
        // A non-order item is logged and skipped, and the function area keeps its earlier state.
        val cardItem = item as? CtsCardOrderItem
        if (cardItem == null) {
            LogUtils.error("ServiceOrderCardDelegate", "addFuncArea addressItem is null")
            return
        }

        try {
            val orderBean = cardItem.ctsCardOrderBean
            val options = orderBean?.options

            // With no options, the button row is hidden and the consult layout gets 16dp bottom
            // padding. When options exist it gets 8dp instead.
            if (options == null || options.isEmpty()) {
                binding?.layoutFuncArea?.visibility = View.GONE
                val dp16 = BaseApplication.getInstance().resources.getDimensionPixelOffset(LibR.dimen.dp16)
                binding?.layoutConsult?.setPadding(0, 0, 0, dp16)
                return
            }

            val dp8 = BaseApplication.getInstance().resources.getDimensionPixelOffset(LibR.dimen.dp8)
            binding?.layoutConsult?.setPadding(0, 0, 0, dp8)
            binding?.layoutFuncArea?.visibility = View.VISIBLE
            // The old buttons are removed first, then one view is added per option in list order.
            binding?.layoutFuncArea?.removeAllViews()

            for (optionItem in options) {
                val content = optionItem.optionDesc
                val isHistroy = cardItem.isHistroy
                var isEnabled = false

                // Enablement rules: "customService" is enabled only while CtsMessageManager
                // reports no active session. "urgeShipLog" is always disabled on history cards.
                // Every other code, including "urgeShipLog" on a non-history card, uses the
                // option's own isEnabled().
                if ("customService" == optionItem.optionCode) {
                    isEnabled = !CtsMessageManager.getInstance().isInSession
                } else if ("urgeShipLog" == optionItem.optionCode && isHistroy) {
                    isEnabled = false
                } else {
                    isEnabled = optionItem.isEnabled()
                }

                val view = createFuncView(content, isEnabled)
                binding?.layoutFuncArea?.addView(view)
                // The listener is attached to every button, whether or not it was created as
                // enabled.
                val orderOptionClickListener = ConsultOptionClickListener(cardItem, optionItem, cardItem.ctsCardCallBack)
                view.setOnClickListener(orderOptionClickListener)
            }
        } catch (e: NoSuchElementException) {
            LogUtils.error("ServiceOrderCardDelegate", "addFuncArea option is empty")
        }
    }

    /**
     * 卡片首次展示时上报曝光
     */
    override fun bindExtraInfo(item: CtsCardOrderItem) {
        // The exposure flag is stored on the item itself, so the report is sent at most once per
        // item object, however often it is bound.
        if (item.isExposured) {
            return
        }

        item.setIsExposured(true)
        val popType = item.popType
        val triggerEntrance = item.triggerEntrance
        val cardInfo = item.ctsCardDataBean
        val cardCode = cardInfo?.cardCode

        // Cards with code "fsdd" are reported through reportSkuCardExpose with the order label and
        // card style. All other codes send event "169|022|02|077" with a parameter map instead.
        if ("fsdd" == cardCode) {
            ServiceReporter.reportSkuCardExpose(
                "",
                BaseApplication.getInstance().resources.getString(R.string.space_service_order),
                item.ctsCardDataBean?.cardStyle?.toString() ?: "",
                "4"
            )
        } else {
            val reporter = ServiceReporter.getInstance()
            val kvMap = HashMap<String, String?>()
            // When CtsConfig has not been initialized, the appCode parameter falls back to
            // "paradise".
            kvMap["appCode"] = if (CtsConfig.isConfigInit()) {
                CtsConfig.config.appCode
            } else {
                "paradise"
            }
            kvMap["operate_type"] = cardCode
            kvMap["pop_type"] = popType.toString()
            AliasUtils.putParams(triggerEntrance, "tag_content", ServiceReporter.getTagContent(), "type", kvMap)
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "169|022|02|077",
                kvMap
            )
        }
    }

    /**
     * 函数区域点击事件监听
     */
    inner class ConsultOptionClickListener(
        private val orderItem: CtsCardOrderItem,
        private val option: CtsOrderBean.OrderOption,
        private val callback: CtsCardCallBack?
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            NetStateManager.getInstance()
            // With no network, a toast is shown and the method returns before any option field is
            // changed.
            if (NetConnectUtil.isNoNetwork(BaseApplication.getInstance())) {
                ToastUtils.makeToastFromResource(
                    AppContext.getApplication(),
                    LibR.string.space_lib_net_un_connect, Toast.LENGTH_SHORT
                ).show()
                return
            }

            val popType = orderItem.popType
            val triggerEntrance = orderItem.triggerEntrance
            val cardInfo = orderItem.ctsCardDataBean
            val cardName = cardInfo?.cardCode
            val orderBean = orderItem.ctsCardOrderBean
            val orderItemId = orderBean?.orderNo
            // The entry is used only to read optionCode and jumpType for the log and the dispatch
            // below. A separate CtsOptionJump built from the same four values is what gets passed
            // on.
            val entry = CtsCardEntry(orderItemId, cardName, option, orderItem)
            val optionCode = entry.cardType?.optionCode
            val jumpType = entry.cardType?.type

            // The dialog title is rewritten only when option.type is "1", and that check reads the
            // option directly rather than the entry's type. Unknown codes get an empty title.
            if ("1" == option.type) {
                option.dialogTitle = when (option.optionCode) {
                    "applyRefund" -> ResourceUtils.getString2(R.string.space_service_consult_select_reason_title)
                    "applyPriceProtect" -> ResourceUtils.getString2(R.string.space_service_consule_apply_price_pro_title)
                    "modifyInvoice" -> ResourceUtils.getString2(R.string.space_service_consult_modify_bill_title)
                    "modifyAddr" -> ResourceUtils.getString2(R.string.space_service_consult_select_addr_title)
                    "applyInvoice" -> ResourceUtils.getString2(R.string.space_service_consult_open_bill_title)
                    else -> ""
                }
            }

            // The success tip is rewritten on every click for every type, and unknown codes get
            // "". Both fields are written onto the same option object that is placed into the jump
            // below.
            option.optionExtra = when (option.optionCode) {
                "applyRefund" -> ResourceUtils.getString2(R.string.space_service_refund_success_tip)
                "urgeShip" -> ResourceUtils.getString2(R.string.space_service_urge_ship_success_tip)
                "applyPriceProtect" -> ResourceUtils.getString2(R.string.space_service_apply_price_success_tip)
                "modifyInvoice" -> ResourceUtils.getString2(R.string.space_service_modify_invoice_success_tip)
                "modifyAddr" -> ResourceUtils.getString2(R.string.space_service_address_success_tip)
                "urgeShipLog" -> ResourceUtils.getString2(R.string.space_service_urge_log_success_tip)
                "applyInvoice" -> ResourceUtils.getString2(R.string.space_service_apply_invoice_success_tip)
                "applyService" -> ResourceUtils.getString2(R.string.space_service_apply_service_success_tip)
                else -> ""
            }

            LogUtils.debug(
                "ServiceOrderCardDelegate",
                "onClick optionCode = $optionCode jumpType = $jumpType popType = $popType triggerEntrance = $triggerEntrance"
            )

            // Only types "1" to "4" do anything; other values are ignored. A null callback makes
            // this a no-op, and a callback that is not a CustomServiceActivity throws
            // ClassCastException.
            // The chat screen handles the option the same way as for the order card: 1 asks in a
            // dialog, 2 opens its page, 3 sends it as a message, 4 opens its page or sends it.
            val jump = CtsOptionJump(orderItemId, cardName, option, orderItem)
            when (jumpType) {
                "1" -> {
                    (callback as CustomServiceActivity?)?.showOptionDialog(jump)
                }

                "2" -> {
                    (callback as CustomServiceActivity?)?.openOptionPage(jump)
                }

                "3" -> {
                    (callback as CustomServiceActivity?)?.sendOptionMessage(jump)
                }

                "4" -> {
                    (callback as CustomServiceActivity?)?.handleOptionRequest(jump)
                }
            }
        }

    }
}
