/*
 * Base adapter delegate that draws an order card in the customer-service list and leaves the title
 * and extra rows to subclasses. onCreateViewHolder inflates the card into a
 * ServiceConsultOrderHolder. onBindViewHolder stores that holder's binding in the shared binding
 * field and runs the hooks hideBottomDivider, bindTitle, hideTopDivider and updateCardMargins. It
 * then recolors the card for night mode, calls bindExtraInfo, fills the order fields from the
 * CtsOrderBean and attaches an OrderDetailClickListener. The hooks read the field rather than a
 * holder, so they are only valid during a bind. createFuncView builds standalone buttons that
 * subclasses place themselves.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R as ServiceR
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.databinding.SpaceServiceConsultOrderItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder
import app.display.FontSizeUtil
import app.image3.NetImageLoader
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import ui.toast.ToastUtils

/**
 * 通用订单卡片
 */
abstract class ServiceBaseOrderCardDelegate<T>(
    val context: Context,
    private val useWideMargin: Boolean, // 使用大外边距
) : CtsBaseDelegate() {
    /**
     * Holds the binding of the holder bound most recently. The hooks below read it rather than the
     * holder, so it only points at the right card while onBindViewHolder is running.
     */
    var binding: SpaceServiceConsultOrderItemBinding? = null

        private set

    /**
     * Inflates without attaching to group. The holder binds the view once, so later binds reuse
     * the same view references.
     */
    override fun onCreateViewHolder(context: Context, group: ViewGroup): RecyclerView.ViewHolder {
        return ServiceConsultOrderHolder(
            LayoutInflater.from(context).inflate(ServiceR.layout.space_service_consult_order_item, group, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        val binding = (holder as ServiceConsultOrderHolder).binding
        val dataItem: CtsDataItem = data as CtsDataItem
        // An item that is not an order card is logged and skipped before the binding field is
        // updated. No hook runs for it, and the holder keeps whatever it showed last.
        val addressItem: CtsCardOrderItem = dataItem as? CtsCardOrderItem ?: run {
            LogUtils.error(TAG, "addAdditionalBottom addressItem is null")
            return
        }
        // Must come before the hook calls below. Each hook reads this field, so assigning it later
        // would make them edit the previously bound card.
        this.binding = binding
        // Hook order is fixed: hideBottomDivider, bindTitle, hideTopDivider, then
        // updateCardMargins. All of them run before the color pass below.
        hideBottomDivider(dataItem)
        bindTitle(dataItem)
        hideTopDivider(dataItem)
        // 边距
        updateCardMargins()
        // 根据夜间模式修改背景颜色
        val nightMode = LibExtendHelper.isContextNightMode(context)
        // Each view is passed to setViewNightMode with 0 and then given explicit colors or
        // backgrounds on every bind. This way a recycled holder does not keep the previous item's
        // colors.
        binding?.layoutConsult?.let { LibExtendHelper.setViewNightMode(0, it) }
        binding?.layoutConsult?.setCornerRadius(if (nightMode) R.drawable.space_lib_card_1e1e1e_12_bg else R.drawable.space_lib_card_white_12_bg)

        binding?.tvCommodityName?.let { LibExtendHelper.setViewNightMode(0, it) }
        binding?.tvCommodityPrice?.let { LibExtendHelper.setViewNightMode(0, it) }
        binding?.tvCommodityPriceUnit?.let { LibExtendHelper.setViewNightMode(0, it) }
        binding?.tvCommodityCount?.let { LibExtendHelper.setViewNightMode(0, it) }
        binding?.tvOrderStatus?.let { LibExtendHelper.setViewNightMode(0, it) }
        binding?.tvOrderNo?.let { LibExtendHelper.setViewNightMode(0, it) }
        binding?.tvCommoditySpec?.let { LibExtendHelper.setViewNightMode(0, it) }
        binding?.ivCommodityImg?.let { LibExtendHelper.setViewNightMode(0, it) }

        // Name, price, unit and count take the main color, and order number, status and spec take
        // the secondary color. Because status is reset here on every bind, a red status from an
        // earlier item is undone.
        val mainTextColor = if (nightMode) {
            ResourceUtils.getColor2(R.color.color_e6ffffff)
        } else {
            ResourceUtils.getColor2(R.color.color_000000)
        }
        binding?.tvCommodityName?.setTextColor(mainTextColor)
        binding?.tvCommodityPrice?.setTextColor(mainTextColor)
        binding?.tvCommodityPriceUnit?.setTextColor(mainTextColor)
        binding?.tvCommodityCount?.setTextColor(mainTextColor)
        val secondaryTextColor = if (nightMode) {
            ResourceUtils.getColor2(R.color.color_73ffffff)
        } else {
            ResourceUtils.getColor2(R.color.color_999999)
        }
        binding?.tvOrderNo?.setTextColor(secondaryTextColor)
        binding?.tvOrderStatus?.setTextColor(secondaryTextColor)
        binding?.tvCommoditySpec?.setTextColor(secondaryTextColor)
        binding?.ivCommodityImg?.setBackgroundColor(
            if (nightMode) ResourceUtils.getColor2(R.color.color_0dffffff)
                    else ResourceUtils.getColor2(R.color.color_f9f9f9)
        )
        // 绑定额外信息
        bindExtraInfo(addressItem)

        // bindExtraInfo runs just above, before the bean fields are written. When the bean is
        // present, anything it put into the order number, status, tag, name, spec, price, count or
        // image is overwritten here. With a null bean those views keep their previous text, and
        // only the colors change.
        val data = addressItem.ctsCardOrderBean
        if (data != null) {
            // 订单号
            binding?.tvOrderNo?.text = String.format(ResourceUtils.getString2(ServiceR.string.space_service_ctservice_people_order_no_format), if (TextUtils.isEmpty(data.orderNo)) "" else data.orderNo)
            // 订单状态
            binding?.tvOrderStatus?.let { LibExtendHelper.setViewNightMode(0, it) }
            binding?.tvOrderStatus?.text = data.statusDesc ?: ""
            // Status text turns red only for these two status codes; every other code keeps the
            // secondary color set above. Night mode here is read from the item view's context, not
            // the delegate's.
            if ("11" == data.statusCode || "31" == data.statusCode) {
                binding?.tvOrderStatus?.setTextColor(ResourceUtils.getColor2(if (LibExtendHelper.isContextNightMode(holder.itemView.context)) R.color.color_ff4a4a else R.color.color_f10313))
            }
            val actTag = data.actTag
            // The tag row is gone for a null or empty tag and visible otherwise. Its text is set
            // either way, using an empty string for null.
            if (actTag.isNullOrEmpty()) {
                // 营销短标
                binding?.layoutActTag?.visibility = View.GONE
            } else {
                binding?.layoutActTag?.visibility = View.VISIBLE
            }
            binding?.tvActTag?.text = data.actTag ?: ""
            // 动态调整标题布局
            val constraintLayout: ConstraintLayout? = binding?.layoutCommodity
            if (constraintLayout != null) {
                // Clones the commodity layout's current constraints so only the tag and title
                // links change. They are reapplied on every bind because a recycled holder may
                // have been laid out for the other screen size.
                val set = ConstraintSet()
                set.clone(constraintLayout)
                val isSmallScreen = ScreenSizeUtil.isSmallScreen(holder.itemView.context)
                // 营销短标布局
                val tagLayout: View? =
                    binding?.layoutActTag
                // 标题
                val titileText: View? = binding?.tvCommodityName
                val startId = titileText?.id ?: 0
                // Small screen: the tag sits above the title, and the title spans the parent from
                // start to end with a dp5 gap below the tag.
                if (isSmallScreen) {
                    val voiceMargin = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp5)
                    set.connect(tagLayout?.id ?: 0, ConstraintSet.BOTTOM, startId, ConstraintSet.TOP, 0)
                    set.connect(startId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                    set.connect(startId, ConstraintSet.TOP, tagLayout?.id ?: 0, ConstraintSet.BOTTOM, voiceMargin)
                    set.connect(startId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                } else {
                    // Otherwise tag and title share one row. The tag is bottom-aligned to the
                    // parent, and the title starts dp4 after the tag's end, centered between
                    // parent top and bottom.
                    val voiceMargin = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp4)
                    set.connect(tagLayout?.id ?: 0, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    set.connect(startId, ConstraintSet.START, tagLayout?.id ?: 0, ConstraintSet.END, voiceMargin)
                    set.connect(startId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                    set.connect(startId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                    set.connect(startId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                }
                set.applyTo(constraintLayout)
            }
            // 商品名称
            binding?.tvCommodityName?.text = data.commodityName ?: ""
            //规格 + 数量
            if (!TextUtils.isEmpty(data.specName) && !TextUtils.isEmpty(data.colorName)) {
                // With both parts present they are joined by a separator, e.g. spec "8+256" and
                // color "Blue" give "8+256丨Blue". With only a spec, the spec is shown alone;
                // otherwise the color or an empty string.
                binding?.tvCommoditySpec?.text = (data.specName ?: "") + "丨" + (data.colorName ?: "")
            } else if (!TextUtils.isEmpty(data.specName)) {
                binding?.tvCommoditySpec?.text = data.specName ?: ""
            } else {
                binding?.tvCommoditySpec?.text = data.colorName ?: ""
            }
            // Accessibility text is built from the raw fields joined by two spaces, whichever
            // display branch was taken above.
            binding?.tvCommoditySpec?.contentDescription = "${data.specName}  ${data.colorName}"
            // 金额
            binding?.tvCommodityPrice?.text = ServiceCommonUtil.formatFloat(data.orderPrice)
            // 商品数量显示
            binding?.tvCommodityCount?.text =
                ResourceUtils.getQuantityString2(ServiceR.plurals.space_service_goods_num, data.quantity)
            // No load is started for an empty image URL; the previous image is cleared instead.
            if (!TextUtils.isEmpty(data.commodityImg)) {
                NetImageLoader.display(context, binding?.ivCommodityImg, data.commodityImg)
            } else {
                binding?.ivCommodityImg?.setImageDrawable(null)
            }
        }
        // The listener captures the item, not the binding field, so it stays tied to this card
        // after the field moves to another holder. setOnClickListener returns Unit, so the elvis
        // branch logs only when the binding or card view is null.
        binding?.layoutConsult?.setOnClickListener(OrderDetailClickListener(addressItem))
            ?: LogUtils.error(TAG, "addAdditionalBottom addressItem is null")
    }

    /**
     * With no network, the listener only shows a toast; with a null bean, it logs and stops. The
     * URL is the bean's orderUrl when non-empty, otherwise a fallback built from orderNo. Item and
     * URL go to the item's card callback, which must be a CustomServiceActivity; nothing happens
     * when the callback is null.
     */
    inner class OrderDetailClickListener(private val orderItem: CtsCardOrderItem) : View.OnClickListener {
        override fun onClick(v: View) {
            if (com.vivo.space.network.NetworkUtils.isNoNetwork(BaseApplication.getApp())) {
                ToastUtils.makeToastFromResource(AppContext.getApplication(), R.string.space_lib_net_un_connect, 0).show()
                return
            }

            val data: CtsOrderBean? = orderItem.ctsCardOrderBean
            if (data == null) {
                LogUtils.error(TAG, "onClick list is empty")
                return
            }
            LogUtils.debug(TAG, "onClick order detail")

            // 订单详情
            val orderNo = data.orderNo
            val url = if (data.orderUrl.isNullOrEmpty()) {
                "https://shop.example/wap/my/order/detail?orderNo=$orderNo"
            } else {
                data.orderUrl
            }
            orderItem.ctsCardCallBack?.let { (it as CustomServiceActivity).onCardClick(orderItem, url) }
        }
    }

    /**
     * Subclass hook, called during bind after hideBottomDivider. It reaches the views through the
     * binding field.
     */
    abstract fun bindTitle(dataItem: CtsDataItem)

    /**
     * Subclass hook, called after the night-mode color pass and before the bean fields are
     * written.
     */
    abstract fun bindExtraInfo(addressItem: CtsCardOrderItem)

    /**
     * The default hides layoutAdditionalTop; override it to keep that row. Runs before bindTitle
     * on every bind.
     */
    open fun hideBottomDivider(dataItem: CtsDataItem) {
        binding?.layoutAdditionalTop?.visibility = View.GONE
    }

    /**
     * The default hides layoutAdditionalBottom and zeros its top margin when its params are
     * ConstraintLayout params. A subclass that shows the row must set its own margin.
     */
    open fun hideTopDivider(dataItem: CtsDataItem) {
        binding?.layoutAdditionalBottom?.visibility = View.GONE
        (binding?.layoutAdditionalBottom?.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 0
    }

    /**
     * Does nothing unless the card's params are LinearLayout.LayoutParams, which are changed in
     * place. Wide: 28dp sides, 0 top, 11.5dp bottom, width untouched. Narrow: 16dp sides, 8dp top,
     * 6dp bottom, and a width of image width minus start margin. For example, 1000px minus 48px
     * gives 952px.
     */
    open fun updateCardMargins() {
        val cardView: View? = binding?.layoutConsult
        val layoutParams = cardView?.layoutParams as? LinearLayout.LayoutParams ?: return
        val context = context
        if (useWideMargin) {
            // 使用大边距
            layoutParams.marginStart = context.resources.getDimensionPixelOffset(R.dimen.dp28)
            layoutParams.marginEnd = context.resources.getDimensionPixelOffset(R.dimen.dp28)
            layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dp0)
            layoutParams.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dp11_5)
        } else {
            // 使用小边距
            layoutParams.marginStart = context.resources.getDimensionPixelOffset(R.dimen.dp16)
            layoutParams.marginEnd = context.resources.getDimensionPixelOffset(R.dimen.dp16)
            layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dp8)
            layoutParams.bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.dp6)
            // 指定宽度
            cardView.layoutParams.width = ServiceImageUtils.getImageWidth(context) - layoutParams.marginStart
        }
    }

    // 创建功能按钮
    fun createFuncView(text: String, enabled: Boolean): LinearLayout {
        // Returns a LinearLayout padded 5dp horizontally and 8dp vertically, wrapping one
        // SpaceTextView. The caller adds it to a parent and attaches any click handling. The text
        // view gets 12dp side padding, a 24dp minimum height and a 12sp size set in pixels.
        val context = this.context
        val layout = LinearLayout(context)
        val paddingTopBottom = layout.resources.getDimensionPixelOffset(R.dimen.dp8)
        val paddingLeftRight = layout.resources.getDimensionPixelOffset(R.dimen.dp5)
        layout.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom)

        val textView = SpaceTextView(context)
        textView.setText(text)
        textView.setGravity(Gravity.CENTER)
        textView.setFixedTextSize(true)
        val padding = textView.resources.getDimensionPixelOffset(R.dimen.dp12)
        textView.setPadding(padding, 0, padding, 0)

        // 设置背景和对应的文字颜色
        val nightMode = LibExtendHelper.updateNightMode(context.resources.configuration)
        LibExtendHelper.setViewNightMode(0, textView)
        // Night mode comes from the resource configuration here, not from an item context. The
        // enabled flag picks full-strength text, while disabled uses a translucent variant of the
        // same tone.
        if (nightMode) {
            // 背景drawable
            textView.setBackgroundResource(ServiceR.drawable.space_service_customer_func_dark)
            // 设置文字颜色
            textView.setTextColor(ResourceUtils.getColor2(if (enabled) R.color.white else R.color.color_4dffffff))
        } else {
            // 背景drawable
            textView.setBackgroundResource(ServiceR.drawable.space_service_customer_func_enable_bg)
            // 设置文字颜色
            textView.setTextColor(
                ResourceUtils.getColor2(
                    if (enabled) R.color.color_333333
                    else ServiceR.color.space_service_color_4d333333
                )
            )
        }

        // 文字大小固定12
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textView.resources.getDimensionPixelSize(R.dimen.sp12).toFloat()
        )

        // 设置布局参数
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.minHeight = textView.resources.getDimensionPixelOffset(R.dimen.dp24)
        textView.layoutParams = layoutParams

        // 设置点击状态
        textView.isEnabled = enabled
        FontSizeUtil.restrictViewFontSize(textView, 4)
        layout.addView(textView)
        // Enabled is set on both the text view and the wrapper, so both report the same state.
        layout.isEnabled = enabled
        return layout
    }

    /**
     * Binds the view once at construction, so every bind reuses the same binding.
     */
    class ServiceConsultOrderHolder(view: View) : CtsViewHolder(view) {
        val binding: SpaceServiceConsultOrderItemBinding?

        init {
            binding = SpaceServiceConsultOrderItemBinding.bind(view)
        }
    }

    companion object {
        private const val TAG = "ServiceConsultBaseOrderDelegate"
    }
}
