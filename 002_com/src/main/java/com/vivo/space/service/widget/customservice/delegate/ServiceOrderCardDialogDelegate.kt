/*
 * Shows an order card in the customer service chat list and turns its option buttons into actions.
 * onCreateViewHolder inflates the order layout into a DialogOrderHolder, which builds its view
 * binding once. onBindViewHolder resets the reused view, stores that binding in orderBinding and
 * hands it to OrderCardViewHelper along with three private fill methods. Those methods build the
 * option row, the address block and the tip line, and all three write through orderBinding. Each
 * option button gets an OrderItemClickListener, which checks the network, sets the option's title
 * and success tip, and routes a CtsCardOptionRequest to the activity by jump type.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import callback.CtsCardCallBack
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.utils.ToastUtils
import com.vivo.space.service.R as ServiceR
import com.vivo.space.service.customservice.CtsMessageManager
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.databinding.SpaceServiceConsultOrderAddrBinding
import com.vivo.space.service.databinding.SpaceServiceConsultOrderItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsCardOptionRequest
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean.OrderOption
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import com.vivo.space.service.widget.customservice.CtsViewHolder
import network.NetworkUtils as NetworkChecker
import network.NetworkUtils as NetStateManager
import app.dimen.ResourceUtils
import java.util.NoSuchElementException

class ServiceOrderCardDialogDelegate(private val activity: CustomServiceActivity) :
    CtsBaseDelegate() {

    /**
     * Binding of the holder bound most recently. The fill methods write through this field, so
     * they change whichever card onBindViewHolder handled last.
     */
    private var orderBinding: SpaceServiceConsultOrderItemBinding? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CtsDataItem) {
        // The cast only holds for holders made by onCreateViewHolder below.
        val orderHodler = holder as DialogOrderHolder
        val cardDataItem = item as CtsDataItem
        LogUtils.info(TAG, "onBindViewHolder item=$cardDataItem")

        //复用view隐藏side相关的视图
        OrderCardViewHelper.resetItemView(orderHodler.itemView)
        // Must be set before bindOrderCard, because the callbacks passed to it read orderBinding
        // rather than the holder.
        orderBinding = orderHodler.getBinding()
        // The last argument is an empty lambda, so that callback slot does nothing for this
        // delegate.
        OrderCardViewHelper.bindOrderCard(activity, orderBinding!!, orderHodler.itemView, cardDataItem,
                ::addFuncArea, ::addAdditionalAddressInfo, ::addOrderTipArea, {}) //恢复复用view

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        LogUtils.info(TAG, "onCreateViewHolder")
        // attachToRoot is false so that RecyclerView can attach the view itself.
        val view = LayoutInflater.from(context)
                .inflate(ServiceR.layout.space_service_consult_order_item, parent, false)
        return DialogOrderHolder(view)
    }

    /**
     * Rebuilds the option button row from the order bean's optionList. Items that are not
     * CtsCardOrderItem are logged and leave the view untouched.
     */
    private fun addFuncArea(cardItem: CtsDataItem?) {
        val orderCardItem = cardItem as? CtsCardOrderItem
        if (orderCardItem == null) {
            LogUtils.error(TAG, "addFuncArea cardItem is null")
            return
        }
        try {
            val optionBeanList = orderCardItem.ctsCardOrderBean?.optionList
            // A null or empty list hides the row and gives the content 16dp of bottom padding. A
            // non-empty list gives 8dp instead.
            if (optionBeanList.isNullOrEmpty()) {
                orderBinding?.layoutFuncArea?.visibility = View.GONE
                val bottomPadding = BaseApplication.getInstance().resources.getDimensionPixelOffset(R.dimen.dp16)
                orderBinding?.orderContentLayout?.setPadding(0, 0, 0, bottomPadding)
            } else {
                val topPadding = BaseApplication.getInstance().resources.getDimensionPixelOffset(R.dimen.dp8)
                orderBinding?.orderContentLayout?.setPadding(0, 0, 0, topPadding)
                orderBinding?.layoutFuncArea?.visibility = View.VISIBLE
                // Clears the buttons left over from the card this reused view showed before.
                orderBinding?.layoutFuncArea?.removeAllViews()
                for (optionBean in optionBeanList) {
                    val optionName = optionBean.optionName
                    val isCloseMess = orderCardItem.isHistroy
                    // For "customService" the dot shows while manual service is not connected. For
                    // "urgeShipLog" on a history card the dot is forced off. Every other code uses
                    // the option's own flag.
                    val isShowRedPoint = when (optionBean.optionCode) {
                        "customService" -> !CtsMessageManager.getInstance().isManualServiceConnected()
                        "urgeShipLog" -> if (isCloseMess) {
                            false
                        } else {
                            optionBean.isShowRedPoint
                        }
                        else -> optionBean.isShowRedPoint
                    }
                    val textView = OrderCardViewHelper.createOptionView(activity, optionName, isShowRedPoint)
                    orderBinding?.layoutFuncArea?.addView(textView)
                    // Each listener captures this card item and this option, so a click acts on
                    // the order that was shown when the button was made.
                    textView.setOnClickListener(OrderItemClickListener(orderCardItem, optionBean, orderCardItem.ctsCardCallBack))
                }
                // Runs only after all buttons have been added, so the layout adjustment sees the
                // full row.
                orderBinding?.let { OrderCardViewHelper.adjustOptionLayout(it.layoutFuncArea) }
            }
        } catch (e: NoSuchElementException) {
            // Only logs. Buttons added before the exception stay in the row.
            LogUtils.error(TAG, "addFuncArea option is empty")
        }
    }

    /**
     * Fills the address block below the order. Any item that is not an order card, or that has no
     * addressInfo, hides the block.
     */
    private fun addAdditionalAddressInfo(cardItem: CtsDataItem?) {
        val convertCardItem = cardItem as? CtsCardItem ?: return
        val orderCardItem = convertCardItem as? CtsCardOrderItem
        val orderAddrBean = orderCardItem?.ctsCardOrderBean?.addressInfo
        if (orderCardItem == null || orderAddrBean == null) {
            orderBinding?.layoutAdditionalBottom?.visibility = View.GONE
            return
        }
        try {
            orderBinding?.layoutAdditionalBottom?.visibility = View.VISIBLE
            // A new address view is inflated on each bind, so the old one is removed first.
            orderBinding?.layoutAdditionalBottom?.removeAllViews()
            val consultOrderAddrBinding = SpaceServiceConsultOrderAddrBinding.inflate(LayoutInflater.from(activity))
            val userNameTv = consultOrderAddrBinding.userName
            val phoneNumberTv = consultOrderAddrBinding.phoneNumber
            val addrDetailTv = consultOrderAddrBinding.addrDetail
            // Missing parts become empty strings but the spaces stay. For example, province "A",
            // no city and district "C" give "A  C".
            phoneNumberTv.text = "${orderAddrBean.province ?: ""} ${orderAddrBean.city ?: ""} ${orderAddrBean.district ?: ""}"
            addrDetailTv.text = orderAddrBean.detailAddress ?: ""
            userNameTv.text = "${orderAddrBean.userName ?: ""} ${orderAddrBean.phoneNumber ?: ""}"

            // After adding the view, the block's top margin is set to 16dp when its parent uses
            // ConstraintLayout params. Otherwise the margin is left unchanged.
            orderBinding?.layoutAdditionalBottom?.addView(consultOrderAddrBinding.root)
            (orderBinding?.layoutAdditionalBottom?.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.dp16)

            ThemeUtils.setFontStyle(0, phoneNumberTv)
            ThemeUtils.setFontStyle(0, addrDetailTv)
            ThemeUtils.setFontStyle(0, userNameTv)
            // The detail line uses one color resource in night mode and another in day mode. The
            // other two lines keep the layout's colors.
            addrDetailTv.setTextColor(if (ThemeUtils.isNightMode(activity)) ResourceUtils.getColor2(R.color.color_e6ffffff) else ResourceUtils.getColor2(R.color.color_000000))
        } catch (e: NoSuchElementException) {
            orderBinding?.layoutAdditionalBottom?.visibility = View.GONE
            LogUtils.error(TAG, "addAdditionalAddressInfo e.message = ${e.message}")
        }
    }

    /**
     * Shows the tip row only when orderTip has text. Items that are not order cards leave the row
     * as it was.
     */
    private fun addOrderTipArea(cardItem: CtsDataItem?) {
        val orderCardItem = cardItem as? CtsCardOrderItem ?: return
        val tipText = orderCardItem.ctsCardOrderBean?.orderTip
        if (tipText.isNullOrEmpty()) {
            orderBinding?.orderTipLayout?.visibility = View.GONE
        } else {
            orderBinding?.orderTipLayout?.visibility = View.VISIBLE
        }
        // The text is set even when the row is hidden. A null tip clears it.
        orderBinding?.orderTipText?.text = tipText
    }

    /**
     * Handles a click on one option button. It sets fields on the shared OrderOption before
     * sending it on.
     */
    inner class OrderItemClickListener(private val cardItem: CtsCardOrderItem, private val optionBean: OrderOption, private val cardCallBack: CtsCardCallBack?) :
        View.OnClickListener {
        override fun onClick(view: View) {
            NetStateManager.getInstance()
            // When offline, it shows a toast and returns before any option field changes.
            if (NetworkChecker.isNetworkDisconnected(BaseApplication.getInstance())) {
                ToastUtils.makeText(AppContextHolder.getContext(), R.string.space_lib_net_un_connect, Toast.LENGTH_SHORT).show()
                return
            }
            val popType = cardItem.popType
            val triggerEntrance = cardItem.triggerEntrance
            val imei = cardItem.ctsCardDataBean?.imei
            val orderNo = cardItem.ctsCardOrderBean?.orderNo
            val cardDataBean = cardItem.ctsCardDataBean
            // The request wraps the order number, imei, option and card. Routing below reads
            // jumpType back out of it.
            val cardOptionRequest = CtsCardOptionRequest(orderNo, imei, optionBean, cardItem)
            val optionCode = cardOptionRequest.cardOption?.optionCode
            val jumpType = cardOptionRequest.cardOption?.jumpType
            // The title is set only when the option's own jumpType is "1". For example,
            // "modifyAddr" gets the address-selection title and an unlisted code gets "".
            if ("1" == optionBean.jumpType) {
                optionBean.title = when (optionBean.optionCode) {
                    "applyRefund" -> ResourceUtils.getString2(ServiceR.string.space_service_consult_select_reason_title)
                    "applyPriceProtect" -> ResourceUtils.getString2(ServiceR.string.space_service_consule_apply_price_pro_title)
                    "applyInvoice" -> ResourceUtils.getString2(ServiceR.string.space_service_consult_open_bill_title)
                    "modifyInvoice" -> ResourceUtils.getString2(ServiceR.string.space_service_consult_modify_bill_title)
                    "modifyAddr" -> ResourceUtils.getString2(ServiceR.string.space_service_consult_select_addr_title)
                    else -> ""
                }
            }
            // Overwritten on every click whatever the jump type. Codes not listed get an empty
            // tip.
            optionBean.successTip = when (optionBean.optionCode) {
                "applyService" -> ResourceUtils.getString2(ServiceR.string.space_service_apply_service_success_tip)
                "modifyAddr" -> ResourceUtils.getString2(ServiceR.string.space_service_address_success_tip)
                "urgeShip" -> ResourceUtils.getString2(ServiceR.string.space_service_urge_ship_success_tip)
                "urgeShipLog" -> ResourceUtils.getString2(ServiceR.string.space_service_urge_log_success_tip)
                "applyInvoice" -> ResourceUtils.getString2(ServiceR.string.space_service_apply_invoice_success_tip)
                "modifyInvoice" -> ResourceUtils.getString2(ServiceR.string.space_service_modify_invoice_success_tip)
                "applyPriceProtect" -> ResourceUtils.getString2(ServiceR.string.space_service_apply_price_success_tip)
                "applyRefund" -> ResourceUtils.getString2(ServiceR.string.space_service_refund_success_tip)
                else -> ""
            }
            LogUtils.info(TAG, "onClick optionCode=$optionCode jumpType=$jumpType")
            //型跳转契约:1:原生页;2:返回用户终端指令,H5页面+dir命令;3:URL，云端页面或者呼起二方应用;4:返回指令，只需要用户在终端执行命令即可
            if ("1" == jumpType) {
                cardCallBack?.let { (it as CustomServiceActivity).jumpNativePage(cardOptionRequest) } ?: return
            } else if ("2" == jumpType) {
                cardCallBack?.let { (it as CustomServiceActivity).jumpH5WithCommand(cardOptionRequest) } ?: return
            } else if ("3" == jumpType) {
                cardCallBack?.let { (it as CustomServiceActivity).jumpUrl(cardOptionRequest) } ?: return
            } else if ("4" == jumpType) {
                cardCallBack?.let { (it as CustomServiceActivity).sendCommand(cardOptionRequest) } ?: return
            }
        }
    }

    class DialogOrderHolder(view: View) : CtsViewHolder(view) {
        /**
         * Bound once when the holder is created and reused on every later bind of the same view.
         */
        private val binding: SpaceServiceConsultOrderItemBinding = SpaceServiceConsultOrderItemBinding.bind(view)

        fun getBinding() = binding
    }

    companion object {
        private const val TAG = "ServiceOrderCardDialogDelegate"
    }
}
