/*
 * Renders a repair-order detail card inside an avatar chat card. createHolder wraps each item view
 * in a holder that binds the detail layout, createContentView inflates that layout, and
 * bindContent fills it from a CheckOrderRepairDetailBean. bindContent works in a fixed order. It
 * clears the detail rows and adds labelled rows through setSpanBlackString, wires the expandable
 * more button, then sets up the shop contact and map entries with symbol drawables. It ends by
 * filling a horizontal progress list and showing up to two option buttons. Detail rows are rebuilt
 * on every bind, while the other views are reset through their visibility, text and listeners each
 * time the bind reaches them.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.collection.c_2
import com.google.android.exoplayer2.k1_2
import androidx.concurrent.futures.a_2
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.e_2
import com.vivo.space.component.R as ComponentR
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.tipshelper.util.RepairClickListener
import customservice.ui.OrderRepairShopConnectClickListener
import customservice.ui.OrderRepairShopMapClickListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CtsTrackHelper
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.databinding.SpaceServiceCustomOrderRepairDetailBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.OrderRepairDetailStatus
import com.vivo.space.service.jsonparser.customservice.carditem.CheckOrderRepairDetailBean
import com.vivo.space.service.jsonparser.data.RepairOrderEnumStatus
import app.symbol.SymbolConfig
import app.symbol.SymbolUtils
import device.DeviceUtils as ScreenUtils
import app.exposure.ServiceReporter
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

/**
 * Supplies CtsAvatarCardDelegate with a holder type, a content layout and a bind step for
 * repair-order detail cards, all built around the single detail layout resource.
 */
class OrderRepairDetailDelegate : CtsAvatarCardDelegate<CtsAvatarCardDelegate.AvatarCardHolder>() {
    override fun createHolder(
        inflate: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ): CtsAvatarCardDelegate.AvatarCardHolder {
        // The holder creates its detail binding once, at construction, so bindContent can reuse
        // orderBinding on every bind without looking the views up again.
        return OrderRepairDetailViewHolder(inflate, binding)
    }

    /**
     * Keeps a binding of the detail layout next to the avatar binding, which is handed on to the
     * base holder unchanged.
     */
    class OrderRepairDetailViewHolder(
        itemView: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ) : CtsAvatarCardDelegate.AvatarCardHolder(itemView, binding) {
        /**
         * bind() looks up the detail views inside itemView, so the layout from createContentView
         * must be part of this holder's view tree.
         */
        val orderBinding = SpaceServiceCustomOrderRepairDetailBinding.bind(itemView)
    }

    /**
     * attachToRoot is false, so the inflated view is returned unattached and viewGroup only
     * supplies layout parameters. When viewGroup is null the view gets no layout parameters from
     * this call.
     */
    override fun createContentView(
        context: Context,
        viewGroup: SpaceFrameLayout?
    ): View {
        return LayoutInflater.from(context).inflate(
            R.layout.space_service_custom_order_repair_detail,
            viewGroup,
            false
        )
    }

    /**
     * Nothing after the type check runs unless data is a CheckOrderRepairDetailBean with a
     * non-null ctsCardDataBean and orderDetailInfoCard. In those early-exit cases the shop,
     * progress and option views keep whatever an earlier bind left in them, and only the detail
     * rows are emptied.
     */
    override fun bindContent(
        holder: CtsAvatarCardDelegate.AvatarCardHolder,
        data: CtsDataItem,
    ) {
        // The cast cannot fail for holders made here, because createHolder always
        // returns an OrderRepairDetailViewHolder.
        val orderHolder = holder as OrderRepairDetailViewHolder
        LogUtils.e("OrderRepairDetailDelegate", "onBindCardContent")
        val binding = orderHolder.orderBinding
        val context = orderHolder.itemView.context
        // Cleared before the type check so rows added by earlier binds, including the name and
        // phone rows from a more click, never accumulate when the holder is reused.
        binding.detailContainer.removeAllViews()
        if (data !is CheckOrderRepairDetailBean) {
            return
        }
        // Either a null ctsCardDataBean or a null orderDetailInfoCard skips the rest of the bind.
        data.ctsCardDataBean?.let {
            val cardInfoBean = it.data?.orderDetailInfoCard
            if (cardInfoBean != null) {
                LogUtils.e(
                    "OrderRepairDetailDelegate",
                    "onBindViewHolder cardInfoBean = $cardInfoBean"
                )

                LogUtils.e(
                    "OrderRepairDetailDelegate",
                    "onBindViewHolder cardInfoBean.type = ${cardInfoBean.type}"
                )
                val shopContentLayout = binding.shopContentLayout
                // A non-empty type shows the detail rows and the more button, while an empty type
                // goes to the else branch, which hides the expandable parts and adds no rows. The
                // shop links, progress list and options below are bound in both cases.
                if (!TextUtils.isEmpty(cardInfoBean.type)) {
                    // exposure report of the repair detail card
                    val params = HashMap<String, String>()
                    // appCode falls back to the literal "paradise" when CtsConfig has not been
                    // initialised, so the config is read only after isConfigInit reports it ready.
                    CtsTrackHelper.putParams(
                        "appCode",
                        if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                        "tag_content",
                        params
                    )
                    // type was just checked non-empty, so orEmpty only satisfies the nullable type
                    // here.
                    params["repair_type"] = cardInfoBean.type.orEmpty()
                    VivoDataReportUtils.reportEvent(1, "169|029|02|077", params)
                    // findByType can return null, in which case the title is null and later uses
                    // of status go through safe calls, an empty label, a zero length or a false
                    // hasAddress.
                    val status = RepairOrderEnumStatus.findByType(cardInfoBean.type)
                    val repairDetailTitle = status?.title
                    binding.repairTitle.text = repairDetailTitle
                    LogUtils.e(
                        "OrderRepairDetailDelegate",
                        "setOrderDetailDesc cardInfoBean.type = ${cardInfoBean.type}"
                    )

                    context.apply {
                        // Comparing with a non-null literal can only succeed when status is
                        // non-null, which lets this branch use status.timeDesc directly. Otherwise
                        // createdOn is shown behind timeDesc; an unknown status gives an empty
                        // label and fromIndex 0, so the whole row gets the strong color.
                        if (!TextUtils.isEmpty(cardInfoBean.appointTime) && status?.timeDesc == "\u9884\u7ea6\u65f6\u95f4\uff1a") {
                            // fromIndex is the label length, so only the characters after the
                            // label get the strong color. For example, a 21-character text with a
                            // 5-character label is colored from index 5 to 21.
                            setSpanBlackString(
                                binding.detailContainer,
                                this,
                                a_2.c(status.timeDesc, cardInfoBean.appointTime),
                                status.timeDesc.length
                            )
                        } else if (!TextUtils.isEmpty(cardInfoBean.createdOn)) {
                            setSpanBlackString(
                                binding.detailContainer,
                                this,
                                a_2.c(status?.timeDesc.orEmpty(), cardInfoBean.createdOn),
                                status?.timeDesc?.length ?: 0
                            )
                        }

                        // Order number, product and problem rows are always added in this order.
                        // If a text ends up no longer than its label length, setSpanBlackString
                        // shows it plainly without the span.
                        val numberDesc = ResourceUtils.getString2(
                            R.string.space_service_cts_order_repair_detail_order_num
                        )
                        setSpanBlackString(
                            binding.detailContainer,
                            this,
                            a_2.c(numberDesc, cardInfoBean.orderCode),
                            numberDesc.length
                        )

                        val productDesc = ResourceUtils.getString2(
                            R.string.space_service_cts_order_repair_detail_product
                        )
                        setSpanBlackString(
                            binding.detailContainer,
                            this,
                            a_2.c(productDesc, cardInfoBean.model),
                            productDesc.length
                        )

                        val problemDesc = ResourceUtils.getString2(
                            R.string.space_service_cts_order_repair_detail_problem
                        )
                        setSpanBlackString(
                            binding.detailContainer,
                            this,
                            a_2.c(problemDesc, cardInfoBean.problem),
                            problemDesc.length
                        )
                        // hasAddress is captured by the more click handler and decides whether a
                        // tap can reveal the shop block.
                        val hasAddress =
                            status?.hasAddress == true
                        LogUtils.e("OrderRepairDetailDelegate", "setMoreView hasAddress = $hasAddress")
                        // Every typed bind starts with the shop block hidden and more visible, so
                        // a reused holder never keeps the block open from a previous order.
                        shopContentLayout.visibility = View.GONE
                        val more = binding.more
                        more.visibility = View.VISIBLE
                        // The more icon is a font symbol. symbolUnicode names the glyph, the sp10
                        // pixel size and the weight-500 integer are passed through c_2.a and
                        // k1_2.a, and both modes use the show-more drawable as their shade.
                        val moreDrawableConfig = SymbolConfig().apply {
                            symbolUnicode =
                                ResourceUtils.getString2(
                                    LibR.string.space_lib_sym_code_10352a
                                )
                            // lightAlpha is read from the object k1_2.a returns, while darkAlpha
                            // is read from the application resources. Both use the alpha_55
                            // integer.
                            val resources = k1_2.a(
                                c_2.a(
                                    this,
                                    ResourceUtils.getDimensionPixelSize(LibR.dimen.sp10, context)
                                ),
                                LibR.integer.space_lib_sym_weight_500,
                                this
                            )
                            val space_lib_symbol_alpha_55: Int =
                                LibR.integer.space_lib_symbol_alpha_55
                            lightAlpha =
                                resources.getInteger(
                                    space_lib_symbol_alpha_55
                                )
                            darkAlpha =
                                BaseApplication.getInstance().resources.getInteger(
                                    space_lib_symbol_alpha_55
                                )
                            val showMoreIcon: Int =
                                R.drawable.space_service_ctservice_show_more
                            lightShade = showMoreIcon
                            darkShade = showMoreIcon
                        }
                        // Placed at the end position. The null start, top and bottom arguments
                        // replace any drawables a reused view still held there.
                        val drawableDark = SymbolUtils.getFontSymbolDrawable(context, moreDrawableConfig)
                        more.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, drawableDark, null
                        )

                        // The handler reads the card captured at this bind. Because more hides
                        // itself after the tap, the name and phone rows below are not appended a
                        // second time within the same bind.
                        binding.more.setOnClickListener {
                            LogUtils.e("OrderRepairDetailDelegate", "setMoreView  more setOnClickListener")
                            // The click is reported only when both the repair type and the
                            // button's current text are non-empty.
                            if (!TextUtils.isEmpty(cardInfoBean.type) && !TextUtils.isEmpty(
                                    binding.more.text?.toString()
                                )
                            ) {
                                ServiceReporter.reportRepairTypeClick(cardInfoBean.type, binding.more.text?.toString())
                            }

                            // The shop block opens only when the status allows an address and at
                            // least one of site name or address is present. Otherwise more still
                            // disappears and only the contact rows are added.
                            if (hasAddress && (!TextUtils.isEmpty(cardInfoBean.siteName) || !TextUtils.isEmpty(
                                    cardInfoBean.address
                                ))
                            ) {
                                LogUtils.e("OrderRepairDetailDelegate", "setMoreView  shopContentLayout VISIBLE")
                                binding.shopContentLayout.visibility = View.VISIBLE
                            }
                            binding.more.visibility = View.GONE

                            if (!TextUtils.isEmpty(cardInfoBean.userName)) {
                                val orderName = ResourceUtils.getString2(
                                    R.string.space_service_cts_order_repair_name
                                )
                                // Here fromIndex is the label length minus one. For a 6-character
                                // label the span therefore starts at index 5, one character
                                // earlier than for the rows added during bind.
                                setSpanBlackString(
                                    binding.detailContainer,
                                    context, a_2.c(
                                        orderName,
                                        cardInfoBean.userName
                                    ),
                                    orderName.length - 1
                                )
                            }

                            // The phone row follows the name row and is added only when userPhone
                            // is non-empty, with the same minus-one start for its span.
                            if (!TextUtils.isEmpty(cardInfoBean.userPhone)) {
                                val orderPhone = ResourceUtils.getString2(
                                    R.string.space_service_cts_order_repair_phone_num
                                )
                                setSpanBlackString(
                                    binding.detailContainer,
                                    context, a_2.c(
                                        orderPhone,
                                        cardInfoBean.userPhone
                                    ),
                                    orderPhone.length - 1
                                )
                            }
                        }

                        // Name and address are filled even while the block is hidden, so they are
                        // already in place when the more click reveals it.
                        binding.shopName.text = cardInfoBean.siteName
                        binding.shopAddress.text = cardInfoBean.address

                        val restDayText = binding.restDayText
                        val restDayLine = binding.restDayLine

                        // The rest-day text is built in steps. It starts from restDayDesc,
                        // combines it with the formatted rest time when restTime is set, and then
                        // with the formatted delay only when both delayWorkDay and delayWorkTime
                        // are set.
                        var restDay = cardInfoBean.restDayDesc
                        if (!TextUtils.isEmpty(cardInfoBean.restTime)) {
                            restDay = a_2.c(
                                restDay,
                                String.format(
                                    ResourceUtils.getString2(R.string.space_service_cts_rest_day),
                                    cardInfoBean.restTime
                                )
                            )
                        }
                        if (!TextUtils.isEmpty(cardInfoBean.delayWorkDay) && !TextUtils.isEmpty(cardInfoBean.delayWorkTime)) {
                            restDay = a_2.c(
                                restDay,
                                String.format(
                                    ResourceUtils.getString2(R.string.space_service_cts_rest_day_delay),
                                    cardInfoBean.delayWorkDay, cardInfoBean.delayWorkTime
                                )
                            )
                        }
                        // An empty result hides the line and text as INVISIBLE rather than GONE,
                        // so both keep their space in the layout.
                        if (!TextUtils.isEmpty(restDay)) {
                            restDayLine.visibility = View.VISIBLE
                            restDayText.visibility = View.VISIBLE
                            restDayText.text = restDay
                        } else {
                            restDayLine.visibility = View.INVISIBLE
                            restDayText.visibility = View.INVISIBLE
                        }

                    }

                } else {
                    // With no type, none of the expandable parts show. The rest-day views stay
                    // INVISIBLE, matching the typed branch's empty case.
                    shopContentLayout.visibility = View.GONE
                    binding.more.visibility = View.GONE
                    binding.restDayLine.visibility = View.INVISIBLE
                    binding.restDayText.visibility = View.INVISIBLE
                }

                LogUtils.e("OrderRepairDetailDelegate", "setMoreClickListener")
                val shopDivider = binding.shopDivider
                val bottomDivider = binding.bottomDivider
                val shopConnect = binding.shopConnect
                val shopMap = binding.shopMap
                // Both dividers pick between the same two colors. shopDivider decides with
                // ThemeUtils.isDarkMode on the context, while bottomDivider decides with
                // isNightConfig on the resource configuration.
                ThemeUtils.applyNightMode(0, shopDivider)
                val isDarkMode = ThemeUtils.isDarkMode(context)
                shopDivider.s(
                    if (isDarkMode) LibR.color.color_26ffffff else LibR.color.color_26000000
                )
                ThemeUtils.applyNightMode(0, bottomDivider)
                bottomDivider.s(
                    if (ThemeUtils.isNightConfig(
                            context.resources.configuration
                        )
                    ) LibR.color.color_26ffffff else LibR.color.color_26000000
                )
                // The contact entry shows only when newPhone is set. In that case it gets the call
                // icon at the start and the arrow from getArrowDrawable at the end.
                if (TextUtils.isEmpty(cardInfoBean.newPhone)) {
                    LogUtils.e(
                        "OrderRepairDetailDelegate",
                        "setMoreClickListener shopConnect GONE "
                    )
                    shopConnect.visibility = View.GONE
                } else {
                    shopConnect.visibility = View.VISIBLE
                    // The call icon is drawn from its vector in both modes, at alpha 55 by day and 40
                    // by night.
                    val connectDrawableConfig = SymbolConfig().apply {
                        lightShade = ComponentR.drawable.space_component_store_call_vector
                        darkShade = ComponentR.drawable.space_component_store_call_vector
                        darkAlpha = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_40)
                        lightAlpha = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_55)
                    }
                    val connectDrawable =
                        SymbolUtils.getFontSymbolDrawable(shopMap.context, connectDrawableConfig)

                    shopConnect.setCompoundDrawablesWithIntrinsicBounds(
                        connectDrawable,
                        null,
                        getArrowDrawable(shopMap.context),
                        null
                    )
                }
                // The listener is attached whether or not the entry is visible. A GONE view
                // receives no taps, so it only matters when newPhone is set. The listener receives
                // the card, this delegate and the context.
                shopConnect.setOnClickListener(
                    OrderRepairShopConnectClickListener(cardInfoBean, this@OrderRepairDetailDelegate, context)
                )

                // The map entry needs both coordinates. Without them, the entry and its divider
                // become INVISIBLE and keep their space, and the constraints are left as they
                // were.
                if (!TextUtils.isEmpty(cardInfoBean.latitude) && !TextUtils.isEmpty(cardInfoBean.longitude)) {
                    shopMap.visibility = View.VISIBLE
                    shopDivider.visibility = View.VISIBLE
                    // The set is cloned from the current layout, so only the map entry's start and
                    // top anchors change when applyTo writes it back. Both branches set the same
                    // two anchors, so the result of an earlier bind is fully overwritten.
                    val connectSet = ConstraintSet()
                    connectSet.clone(shopContentLayout)

                    val dp5 = context.resources.getDimensionPixelOffset(
                        LibR.dimen.dp5
                    )
                    val dp16 =
                        context.resources.getDimensionPixelOffset(LibR.dimen.dp16)
                    // Screen mode 0 stacks the map under the contact entry, start-aligned and dp5
                    // below it. Any other mode places it dp16 after the divider's end, top-aligned
                    // with the contact entry.
                    val rotate = ScreenUtils.getScreenMode(context, true)

                    if (rotate == 0) {
                        connectSet.connect(shopMap.id, ConstraintSet.START, shopConnect.id, ConstraintSet.START, 0)
                        connectSet.connect(shopMap.id, ConstraintSet.TOP, shopConnect.id, ConstraintSet.BOTTOM, dp5)
                    } else {
                        connectSet.connect(shopMap.id, ConstraintSet.START, shopDivider.id, ConstraintSet.END, dp16)
                        connectSet.connect(shopMap.id, ConstraintSet.TOP, shopConnect.id, ConstraintSet.TOP, 0)
                    }
                    connectSet.applyTo(shopContentLayout)

                    val mapDrawableConfig = SymbolConfig().apply {
                        lightShade = ComponentR.drawable.space_component_store_map_vector
                        darkShade = ComponentR.drawable.space_component_store_map_vector
                        darkAlpha = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_40)
                        lightAlpha = BaseApplication.getInstance().resources.getInteger(LibR.integer.space_lib_symbol_alpha_55)
                    }
                    val mapDrawable = SymbolUtils.getFontSymbolDrawable(shopMap.context, mapDrawableConfig)
                    shopMap.setCompoundDrawablesWithIntrinsicBounds(
                        mapDrawable,
                        null,
                        getArrowDrawable(shopMap.context),
                        null
                    )
                } else {
                    LogUtils.e(
                        "OrderRepairDetailDelegate",
                        "setMoreClickListener shopMap GONE "
                    )
                    shopMap.visibility = View.INVISIBLE
                    shopDivider.visibility = View.INVISIBLE
                }

                // Attached in both branches, like the contact listener. The listener receives the
                // card and context, not this delegate.
                shopMap.setOnClickListener(
                    OrderRepairShopMapClickListener(cardInfoBean, context)
                )

                LogUtils.e("OrderRepairDetailDelegate", "setRepairProgress")

                // Card status "7" starts the order as abandoned. A matching step name below can
                // also set the flag, but nothing clears it again within this bind.
                var isAbandon = cardInfoBean.status == "7"

                LogUtils.e("OrderRepairDetailDelegate", "setRepairProgress start isAbandon = $isAbandon")

                // When the list is null, this block is skipped and progressList keeps whatever
                // layout manager and adapter it already had.
                cardInfoBean.orderStatusList?.let { it ->
                    val last = it.lastOrNull()
                    // Marking the final entry before binding lets onBindData hide the connector
                    // line after it. An empty list has no last entry, so nothing is marked.
                    last?.markLastOne()
                    // a cancelled or expired step marks the whole order as abandoned
                    val abandon = it.find { status ->
                        !TextUtils.isEmpty(status?.statusName) && (status?.statusName
                            ?.contains("已取消") == true || status?.statusName
                            ?.contains("已过期") == true)
                    }
                    if (abandon != null) {
                        isAbandon = true
                    }
                    LogUtils.e("OrderRepairDetailDelegate", "setRepairProgress after isAbandon = $isAbandon")
                    // The adapter captures isAbandon and context. isAbandon no longer changes by
                    // the time rows bind, because the list scan above has already run.
                    val adapter = object : RecyclerViewQuickAdapter<OrderRepairDetailStatus>(
                        it
                    ) {
                        override fun getLayoutId(viewType: Int): Int {
                            return R.layout.space_service_custom_order_repair_detail_item
                        }

                        // Each row gets a fixed dp16 icon, its status name, and a connector line
                        // hidden only for the marked last entry. Colors follow three cases: status
                        // "1" on an abandoned order is grey with an error or cancel-ok icon,
                        // status "1" otherwise is blue with the ok icon, and any other status uses
                        // the light pending colors.
                        override fun onBindData(
                            holder: VH?,
                            data: OrderRepairDetailStatus?,
                            position: Int
                        ) {
                            val view = holder?.itemView
                            val icon: SpaceImageView? =
                                view?.findViewById<SpaceImageView>(R.id.progress_icon)
                            val iconSize = BaseApplication.getInstance().resources
                                .getDimensionPixelSize(LibR.dimen.dp16)
                            // The size is forced on every bind. Reassigning the same LayoutParams
                            // object makes the view request a new layout with the new width and
                            // height.
                            icon?.layoutParams?.let {
                                it.width = iconSize
                                it.height = iconSize
                                icon.layoutParams = it
                            }
                            val progressLine: SpaceTextView? =
                                view?.findViewById<SpaceTextView>(R.id.progress_line)
                            val progressDes: SpaceTextView? =
                                view?.findViewById<SpaceTextView>(R.id.progress_des)
                            progressDes?.text = data?.statusName
                            data?.let {
                                val isEnd = it.status
                                LogUtils.e(
                                    "OrderRepairDetailDelegate",
                                    "setRepairProgress data.status = $isEnd  isAbandon = $isAbandon"
                                )
                                if (it.isLastOne()) {
                                    progressLine?.visibility = View.GONE
                                } else {
                                    progressLine?.visibility = View.VISIBLE
                                }

                                if (it.status == "1") {
                                    if (isAbandon) {
                                        val color = if (e_2.c(
                                                context
                                            )
                                        ) LibR.color.color_73ffffff else LibR.color.color_666666
                                        progressDes?.setTextColor(
                                            ResourceUtils.getColor2(color)
                                        )
                                        val progressColor = if (e_2.c(
                                                context
                                            )
                                        ) LibR.color.color_73ffffff else LibR.color.color_666666
                                        progressLine?.background = ResourceUtils.getDrawable3(
                                            progressColor
                                        )
                                        LogUtils.e(
                                            "OrderRepairDetailDelegate",
                                            "setRepairProgress data.statusName = ${it.statusName}"
                                        )
                                        // Within an abandoned order, a row whose own name contains
                                        // either marker substring gets the error icon. Every other
                                        // status-"1" row gets the cancel-ok icon.
                                        if (!TextUtils.isEmpty(it.statusName) && (it.statusName
                                                ?.contains("已取消") == true || it.statusName
                                                ?.contains("已过期") == true)
                                        ) {
                                            icon?.setImageResource(
                                                if (e_2.c(
                                                        context
                                                    )
                                                ) R.drawable.space_service_repair_detail_error_dark
                                                else R.drawable.space_service_repair_detail_error
                                            )
                                        } else {
                                            icon?.setImageResource(
                                                if (e_2.c(
                                                        context
                                                    )
                                                ) R.drawable.space_service_repair_detail_cancel_ok_dark
                                                else R.drawable.space_service_repair_detail_cancel_ok
                                            )
                                        }
                                    } else {
                                        progressLine?.background =
                                            ResourceUtils.getDrawable3(LibR.color.color_4089ff)
                                        icon?.setImageResource(R.drawable.space_service_repair_detail_ok)
                                    }

                                } else {
                                    // Any status other than "1", including a null status, takes
                                    // these pending colors and the not-ok icon.
                                    val color = if (e_2.c(
                                            context
                                        )
                                    ) LibR.color.color_26ffffff else LibR.color.color_f2f2f2
                                    progressLine?.background =
                                        ResourceUtils.getDrawable3(color)
                                    icon?.setImageResource(
                                        if (e_2.c(context)) R.drawable.space_service_repair_detail_not_ok_dark else R.drawable.space_service_repair_detail_not_ok
                                    )
                                }
                            }
                        }
                    }

                    // Steps run left to right in one horizontal, non-reversed row.
                    val layoutManager = LinearLayoutManager(
                        context, RecyclerView.HORIZONTAL, false
                    )
                    val progressList: RecyclerView = binding.progressList
                    progressList.layoutManager = layoutManager
                    progressList.adapter = adapter
                    // setData receives the same list the adapter was constructed with.
                    adapter.setData(it)
                }

                LogUtils.e("OrderRepairDetailDelegate", "setRepairOtherFunction")
                // The first button shows when the list has any entry and its first element is
                // non-null. The second shows only when the list has exactly two entries and the
                // second is non-null, so a list of three shows only the first.
                val otherFunction = cardInfoBean.options
                val secondOption = binding.secondOption
                val firstOption = binding.firstOption
                if (otherFunction != null) {
                    if (otherFunction.isNotEmpty() && otherFunction[0] != null) {
                        LogUtils.e(
                            "OrderRepairDetailDelegate",
                            "setRepairOtherFunction it[0] = ${otherFunction[0]}"
                        )
                        firstOption.visibility = View.VISIBLE
                        val title = otherFunction[0]?.optionDesc
                        binding.firstOptionTitle.text = title
                        val url = otherFunction[0]?.optionUrl
                        // RepairClickListener gets the option URL, which may be null, along with
                        // the context, the card and the title shown on the button.
                        firstOption.setOnClickListener(RepairClickListener(url, context, cardInfoBean, title))
                    } else {
                        firstOption.visibility = View.GONE
                    }
                    if (otherFunction.size == 2 && otherFunction[1] != null) {
                        LogUtils.e(
                            "OrderRepairDetailDelegate",
                            "setRepairOtherFunction it[1] = ${otherFunction[1]}"
                        )
                        val title = otherFunction[1]?.optionDesc
                        secondOption.visibility = View.VISIBLE
                        binding.secondOptionTitle.text = title
                        val url = otherFunction[1]?.optionUrl
                        secondOption.setOnClickListener(RepairClickListener(url, context, cardInfoBean, title))
                    } else {
                        secondOption.visibility = View.GONE
                    }
                } else {
                    // A null options list hides both buttons, whereas a non-null list is handled
                    // entry by entry above.
                    firstOption.visibility = View.GONE
                    secondOption.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Appends one text row to parentLayout on every call, even when the row ends up hidden. The
     * row uses the grey sp12 style, at most two lines with an end ellipsis, and a dp8 top margin.
     * The part from fromIndex onward gets the stronger color.
     */
    private fun setSpanBlackString(
        parentLayout: SpaceLinearLayout,
        context: Context, text: String, fromIndex: Int
    ) {
        LogUtils.e("OrderRepairDetailDelegate", "setSpanBlackString fromIndex = $fromIndex")
        val itemView = SpaceTextView(context).apply {
            val textColor = if (e_2.c(context))
                LibR.color.color_73ffffff else LibR.color.color_666666
            setTextColor(ResourceUtils.getColor2(textColor))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimensionPixelSize(LibR.dimen.sp12, context).toFloat()
            )
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            // The rows go into the detail container, a linear layout.
            val layout = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0, ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, context), 0, 0)
            }
            layoutParams = layout
        }
        LogUtils.e("OrderRepairDetailDelegate", "setSpanBlackString")
        itemView.visibility = View.VISIBLE
        // There are three cases. Text longer than fromIndex gets a span from fromIndex to its end,
        // so length 12 with fromIndex 5 colors indexes 5 to 11. Non-empty text no longer than
        // fromIndex is shown plainly, and empty text leaves the row GONE.
        if (!TextUtils.isEmpty(text) && text.length > fromIndex) {
            val ss = SpannableString(text)
            val span = ForegroundColorSpan(
                ResourceUtils.getColor2(
                    if (e_2.c(context))
                        LibR.color.color_e6ffffff else LibR.color.black
                )
            )
            // SPAN_INCLUSIVE_INCLUSIVE would widen the span over text inserted at either edge.
            // Here the text is set only once.
            ss.setSpan(span, fromIndex, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            itemView.setText(ss)
        } else if (!TextUtils.isEmpty(text)) {
            itemView.text = text
        } else {
            itemView.visibility = View.GONE
        }
        // Each call appends at the end of parentLayout, so rows appear in the order the calls are
        // made.
        parentLayout.addView(itemView)
    }

    /**
     * Builds the end arrow shared by the contact and map entries. It follows the same setup as the
     * more icon, but with a different glyph, the alpha_40 integer for both modes and the arrow
     * drawable as both shades.
     */
    private fun getArrowDrawable(context: Context): Drawable? {
        return SymbolConfig().apply {
            symbolUnicode =
                ResourceUtils.getString2(LibR.string.space_lib_sym_code_103528)
            val fontSize = ResourceUtils.getDimensionPixelSize(LibR.dimen.sp10, context)
            // As with the more icon, lightAlpha is read from the object k1_2.a returns and
            // darkAlpha from the application resources.
            val resources = k1_2.a(
                c_2.a(this, fontSize),
                LibR.integer.space_lib_sym_weight_500,
                this
            )

            val space_lib_symbol_alpha_40: Int =
                LibR.integer.space_lib_symbol_alpha_40
            lightAlpha =
                resources.getInteger(
                    space_lib_symbol_alpha_40
                )
            darkAlpha =
                BaseApplication.getInstance().resources.getInteger(
                    space_lib_symbol_alpha_40
                )
            val space_service_repair_detail_arrow_right: Int =
                R.drawable.space_service_repair_arrow_right
            lightShade = space_service_repair_detail_arrow_right
            darkShade = space_service_repair_detail_arrow_right
        }.let {
            // A fresh drawable is built on each call, so the contact and map entries never share
            // one drawable instance.
            SymbolUtils.getFontSymbolDrawable(context, it)
        }
    }
}
