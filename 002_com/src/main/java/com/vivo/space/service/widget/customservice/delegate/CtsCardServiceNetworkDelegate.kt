/*
 * Binds a custom-service card that shows one service site from a CtsCardServiceNetworkItem inside
 * a RecyclerView. onCreateViewHolder inflates the card into an ItemHolder. onBindViewHolder reads
 * the site from item.ctsCardDataBean.data.site and picks a layout by siteType: "1" shows a banner
 * and an enter-store link, any other non-empty value shows a plain service point, and an empty
 * type shows only the description text. showStoreLabels rebuilds the tag row, and bindStoreButtons
 * shows or hides the call and map buttons and places them with a ConstraintSet. The companion
 * functions carry out the click actions and send click reports through reportClick, while the bind
 * sends one exposure report per item.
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
import androidx.collection.e_2
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.TouchFeedbackUtils
import bridge.BridgeCenter
import com.vivo.ic.dm.ReportParams
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.devices.CustomServiceCardClickListener
import com.vivo.space.service.devices.DeviceCardActionClickListener
import com.vivo.space.service.devices.DeviceCardClickListener
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.ServiceSiteInfo
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardServiceNetworkItem
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder
import com.vivo.space.utils.CommonStartHelper
import customservice.ui.CtsNetworkClickListener
import customservice.ui.CtsNetworkRetryClickListener
import app.dialog.CallUtil
import app.display.FontSizeUtil
import app.exposure.ServiceReporter
import app.image3.NetImageLoader
import app.location2.MapNavigator
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import app.stats.VivoDataReportUtils
import app.symbol.VectorUtils

/**
 * Delegate for the service-network card. It holds no fields, so each bind rebuilds the card state
 * from the item, and the companion functions take this delegate as a parameter.
 */
class CtsCardServiceNetworkDelegate : CtsBaseDelegate() {

    /**
     * Fills a recycled ItemHolder from the item's site data. Holders are reused, so both siteType
     * branches set the visibility of every section they touch. A card bound as a service center
     * and later rebound as a point or a description-only card therefore does not keep the old
     * views.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: CtsDataItem
    ) {
        // Throws ClassCastException if the adapter passes a holder that onCreateViewHolder did not
        // create.
        holder as ItemHolder
        item as CtsDataItem
        // Any other CtsDataItem subtype leaves the holder unchanged.
        if (item is CtsCardServiceNetworkItem) {
            val context = holder.itemView.context
            val totalWidth: Int = ServiceImageUtils.getImageWidth(context)
            // Card width is the image width from ServiceImageUtils minus dp16. It is written into
            // the existing layoutParams, so the inflated view must already have them.
            val offset = totalWidth - context.resources.getDimensionPixelOffset(dimen.dp16)
            // The background drawable is chosen by e_2.c(context), the same test used below for
            // the divider and tag colours.
            holder.itemView.setBackgroundResource(if (e_2.c(context)) drawable.space_lib_card_1e1e1e_12_bg else drawable.space_lib_card_white_12_bg)
            holder.itemView.layoutParams.width = offset
            var optionAdapter: RecyclerViewQuickAdapter<ServiceSiteInfo.ServiceSiteOption>? = null
            // A null bean, data or site skips all binding below, including the exposure report.
            val bean = item.ctsCardDataBean?.data?.site
            if (bean != null) {
                // Three layouts: siteType "1" is a service center, any other non-empty value is a
                // service point, and null or empty shows only the description text.
                if (!TextUtils.isEmpty(bean.siteType)) {
                    if (bean.siteType == "1") {
                        holder.siteType.text =
                            context.resources.getString(R.string.space_service_cts_service_center)
                        holder.storeImage.visibility = View.VISIBLE
                        // Banner width is the card width minus dp32. Height keeps a 756:276 ratio
                        // using integer division, e.g. w = 600 gives 600 * 276 / 756 = 219.
                        val w =
                            offset - context.resources.getDimensionPixelOffset(dimen.dp32)
                        holder.storeImage.layoutParams.width = w
                        holder.storeImage.layoutParams.height = w * 276 / 756
                        NetImageLoader.display(
                            context,
                            holder.storeImage,
                            "https://files.example/client/file/get/service_center_banner"
                        )
                        (holder.storeName.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                            context.resources.getDimensionPixelOffset(
                                dimen.dp17
                            )
                        // The divider and the enter-store link are shown only for service centers,
                        // and the other branches hide them again on reused holders.
                        holder.itemLine.visibility = View.VISIBLE
                        holder.enterStoreText.visibility = View.VISIBLE
                        holder.enterStoreText.applyBrandTextColor()
                        // The link and the whole store area both get listeners built from this
                        // bean, context and delegate. The store area is made clickable here and
                        // set not clickable in the other two branches.
                        holder.enterStoreText.setOnClickListener(
                            CtsNetworkClickListener(
                                bean,
                                context,
                                this
                            )
                        )
                        holder.storeLayout.isClickable = true
                        holder.storeLayout.setOnClickListener(
                            CtsNetworkRetryClickListener(
                                bean,
                                context,
                                this
                            )
                        )
                    } else {
                        // Service point: there is no banner, and the store name gets a dp15 top
                        // margin instead of dp17.
                        holder.siteType.text =
                            context.resources.getString(R.string.space_service_cts_service_point)
                        holder.storeImage.visibility = View.GONE
                        (holder.storeName.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                            context.resources.getDimensionPixelOffset(
                                dimen.dp15
                            )
                        holder.itemLine.visibility = View.GONE
                        holder.enterStoreText.visibility = View.GONE
                        holder.storeLayout.isClickable = false
                    }
                    // maxLines and padding are reset here because the description-only branch sets
                    // 10 lines and bottom padding on this same view.
                    holder.siteType.maxLines = 1
                    holder.siteType.setPadding(
                        0,
                        context.resources.getDimensionPixelOffset(dimen.dp5),
                        0,
                        0
                    )
                    holder.storeName.visibility = View.VISIBLE
                    holder.storeName.text = bean.siteName

                    //门店标签
                    holder.tagLayout.visibility = View.VISIBLE
                    // tagLayout is made visible just before this call, but showStoreLabels decides
                    // the final visibility and hides the row when no label passes its limits.
                    showStoreLabels(context, bean.storeLabels, holder.tagLayout, holder.flowLayout)

                    // The address sits dp2 below the tags when any label exists, else dp5. This
                    // checks the raw list, so a list whose labels were all rejected still gives
                    // dp2.
                    if (!bean.storeLabels.isNullOrEmpty()) {
                        (holder.addressDesc.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                            context.resources.getDimensionPixelOffset(dimen.dp2)
                    } else {
                        (holder.addressDesc.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                            context.resources.getDimensionPixelOffset(dimen.dp5)
                    }
                    holder.addressDesc.visibility = View.VISIBLE
                    holder.addressDesc.text = bean.address

                    holder.storeTime.visibility = View.VISIBLE
                    holder.timeLayout.visibility = View.VISIBLE
                    holder.storeTime.text = bean.workTimeStr

                    holder.callDivider.visibility = View.VISIBLE
                    // 延迟开门时间
                    if (!TextUtils.isEmpty(bean.delayTimeStr)) {
                        // The delay line appears only when delayTimeStr is non-empty. Otherwise it
                        // is hidden, so a recycled holder does not show an older delay.
                        holder.delayTime.visibility = View.VISIBLE
                        holder.delayTime.text = bean.delayTimeStr
                    } else {
                        holder.delayTime.visibility = View.GONE
                    }
                    // 休息时间
                    if (!TextUtils.isEmpty(bean.restDescription)) {
                        // The rest row follows the same rule as the delay line, based on
                        // restDescription.
                        holder.restLayout.visibility = View.VISIBLE
                        holder.restDesc.text = bean.restDescription
                    } else {
                        holder.restLayout.visibility = View.GONE
                    }
                    // true shows the call and map buttons and attaches listeners for this bean.
                    bindStoreButtons(true, holder, bean, context)
                } else {
                    // Description-only card: the siteType view is reused to show bean.description
                    // on up to 10 lines with bottom padding, and every store section is hidden.
                    holder.siteType.maxLines = 10
                    holder.siteType.setPadding(
                        0,
                        0,
                        0,
                        context.resources.getDimensionPixelOffset(dimen.dp8)
                    )
                    holder.siteType.text = bean.description

                    holder.storeImage.visibility = View.GONE
                    holder.storeName.visibility = View.GONE
                    holder.tagLayout.visibility = View.GONE
                    holder.itemLine.visibility = View.GONE
                    holder.callDivider.visibility = View.GONE
                    holder.enterStoreText.visibility = View.GONE
                    holder.addressDesc.visibility = View.GONE
                    holder.timeLayout.visibility = View.GONE
                    holder.storeTime.visibility = View.GONE
                    holder.delayTime.visibility = View.GONE
                    holder.restLayout.visibility = View.GONE
                    holder.storeLayout.isClickable = false

                    // false only hides the call and map buttons; no listeners are set.
                    bindStoreButtons(false, holder, bean, context)
                }
                // Divider colours are set on every bind in all branches. After setViewNightMode(0,
                // ...) is applied, one of two colour resources is picked with e_2.c(context).
                LibExtendHelper.setViewNightMode(0, holder.itemLine)
                holder.itemLine.setDividerColor(
                    ResourceUtils.getColor2(
                        if (e_2.c(context)) color.color_4d4d4d else color.color_f2f2f2
                    )
                )
                LibExtendHelper.setViewNightMode(0, holder.moreDivider)
                holder.moreDivider.setDividerColor(
                    ResourceUtils.getColor2(
                        if (e_2.c(context)) color.color_4d4d4d else color.color_f2f2f2
                    )
                )
                // A new LinearLayoutManager and a new adapter are created on every bind, replacing
                // whatever the recycled RecyclerView held.
                val manager = LinearLayoutManager(context)
                manager.orientation = RecyclerView.VERTICAL
                holder.recyclerView.layoutManager = manager
                // Rows come from bean.options. Each row shows optionDesc, and its click listener
                // gets 1, the option, the context, this delegate and the whole site bean.
                optionAdapter =
                    object : RecyclerViewQuickAdapter<ServiceSiteInfo.ServiceSiteOption>(bean.options) {
                        override fun onBindData(
                            holder: RecyclerViewQuickAdapter.VH,
                            item: ServiceSiteInfo.ServiceSiteOption,
                            position: Int
                        ) {
                            val optionBean = item
                            val optionTv = holder.getView(R.id.more_tv) as SpaceTextView
                            optionTv.text = optionBean.optionDesc
                            holder.itemView.setOnClickListener(
                                CustomServiceCardClickListener(
                                    1,
                                    optionBean,
                                    context,
                                    this@CtsCardServiceNetworkDelegate, bean
                                )
                            )
                        }

                        override fun getLayoutId(position: Int): Int {
                            return R.layout.space_service_cts_option_viewholder
                        }
                    }
                holder.recyclerView.adapter = optionAdapter
                // The call button's icon, text, arrow and hot area are passed together in one
                // touch-feedback call. The map button and the store area get their own calls with
                // the same arguments.
                TouchFeedbackUtils.attachTouchFeedback(
                    .6f,
                    false,
                    1.0f,
                    1.0f,
                    holder.callIcon,
                    holder.callText,
                    holder.callArrow,
                    holder.callClickArea
                )
                TouchFeedbackUtils.attachTouchFeedback(
                    .6f,
                    false,
                    1.0f,
                    1.0f,
                    holder.mapIcon,
                    holder.mapText,
                    holder.mapArrow,
                    holder.mapClickArea
                )
                TouchFeedbackUtils.attachTouchFeedback(
                    .6f,
                    false,
                    1.0f,
                    1.0f,
                    holder.storeLayout
                )
                // Exposure is reported once per item object. The flag lives on the item, so
                // rebinding the same item sends nothing, while a new item object reports again.
                if (!item.isExposured()) {
                    item.setIsExposured(true)
                    ServiceReporter.getInstance()
                    // result is siteType, or "3" when siteType is empty, the same value the map
                    // and call clicks report.
                    val result = getResultText(this, bean)
                    val params = HashMap<String, String?>()
                    // appCode falls back to "paradise" when CtsConfig is not initialised;
                    // reportClick uses the same fill.
                    ReportParams.fill(
                        "appCode",
                        if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                        "tag_content",
                        params
                    )
                    params["result"] = result
                    // The exposure event id differs from the click id in reportClick, and only
                    // result is sent here, with no button value.
                    VivoDataReportUtils.reportTraceImmediateEvent(1, "169|034|02|077", params)
                }

            }
        }
    }

    /**
     * Inflates without attaching to parent. ItemHolder looks up every child view at construction,
     * so each id it names must exist in this layout.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return ItemHolder(
            LayoutInflater.from(context)
                .inflate(
                    R.layout.space_service_cts_service_network_view,
                    parent,
                    false
                )
        )
    }

    // Rebuilds the tag views: at most 4 tags, each up to 6 characters, 16 characters in total
    private fun showStoreLabels(
        context: Context,
        labels: ArrayList<ServiceSiteInfo.ServiceSiteLabel>?,
        tagLayout: ConstraintLayout,
        flowLayout: ConstraintHelper
    ) {
        // A null or empty list hides the row without removing earlier tag views.
        if (labels != null && !labels.isEmpty()) {
            // Only SpaceTextView children are removed, so the Flow helper and any other children
            // stay. The loop walks backwards so that each removal does not shift the indices still
            // to visit.
            for (index in tagLayout.childCount - 1 downTo 0) {
                val child = tagLayout.getChildAt(index)
                if (child is SpaceTextView) {
                    tagLayout.removeView(child)
                }
            }
            val ids = ArrayList<Int>()
            // Flow references are cleared before the new views are added, and the full id list is
            // set once after the loop.
            flowLayout.referencedIds = IntArray(0)
            var totalLength = 0
            var remaining = 4
            // Example with label lengths 5, 6, 7, 4, 3: 5 and 6 are taken (total 11), 7 is over
            // the per-label limit, 4 brings the total to 15, and 3 would make 18, so three tags
            // show. A rejected label does not end the loop, so a later shorter label can still
            // fit.
            for (label in labels) {
                if (!TextUtils.isEmpty(label.labelName)) {
                    val length = label.labelName!!.length
                    val newLength = totalLength + length
                    if (length != 0 && length <= 6 && newLength <= 16) {
                        val tagView = SpaceTextView(context)
                        // generateViewId gives each tag a new id that the Flow can reference.
                        tagView.id = View.generateViewId()
                        tagView.text = label.labelName
                        tagView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimensionPixelSize(dimen.sp10).toFloat()
                        )
                        tagView.setTextColor(context.resources.getColor(color.color_3F92FF))
                        // Text colour is fixed, and only the background drawable depends on
                        // e_2.c(context).
                        if (e_2.c(context)) {
                            tagView.setBackgroundResource(drawable.space_lib_weak_blue_tag_dark)
                        } else {
                            tagView.setBackgroundResource(drawable.space_lib_weak_blue_tag)
                        }
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        tagView.gravity = Gravity.CENTER
                        tagView.setPadding(
                            context.resources.getDimensionPixelSize(dimen.dp3),
                            context.resources.getDimensionPixelSize(dimen.dp2),
                            context.resources.getDimensionPixelSize(dimen.dp3),
                            context.resources.getDimensionPixelSize(dimen.dp2)
                        )
                        tagView.layoutParams = params
                        tagView.minHeight = context.resources.getDimensionPixelSize(dimen.dp16)
                        tagView.applyTextStyle()
                        LibExtendHelper.setViewNightMode(0, tagView)
                        FontSizeUtil.restrictViewFontSize(tagView, 5)
                        // The count check comes after the view is built. A fifth label that fits
                        // is built, is not added, and ends the loop, and totalLength does not
                        // include it.
                        if (remaining <= 0) {
                            break
                        }
                        tagLayout.addView(tagView)
                        ids.add(tagView.id)
                        remaining--
                        totalLength = newLength
                    }
                }
            }
            // Flow lays out exactly the tags that were added, in list order.
            flowLayout.referencedIds = ids.toIntArray()
            // Visibility follows totalLength: if every label was rejected, nothing was added and
            // the row is hidden.
            tagLayout.visibility = if (totalLength == 0) View.GONE else View.VISIBLE
        } else {
            tagLayout.visibility = View.GONE
        }
    }

    /**
     * Shows or hides the call and map buttons as one group. When they are shown, it sizes the
     * icons, places the map button by screen type and attaches listeners. timeIcon is sized in
     * both cases.
     */
    private fun bindStoreButtons(
        showButton: Boolean,
        holder: ItemHolder,
        bean: ServiceSiteInfo,
        context: Context
    ) {
        //状态按钮图标大小设置
        val buttonSize: Int =
            ResourceUtils.getDimensionPixelSize(dimen.dp16, holder.mapIcon.context)
        VectorUtils.setViewAutoSize(holder.timeIcon, buttonSize, buttonSize, 4)
        if (showButton) {
            holder.callIcon.visibility = View.VISIBLE
            VectorUtils.setViewAutoSize(holder.callIcon, buttonSize, buttonSize, 4)
            holder.callText.visibility = View.VISIBLE
            holder.callArrow.visibility = View.VISIBLE
            holder.callClickArea.visibility = View.VISIBLE
            holder.mapIcon.visibility = View.VISIBLE
            VectorUtils.setViewAutoSize(holder.mapIcon, buttonSize, buttonSize, 4)
            holder.mapText.visibility = View.VISIBLE
            holder.mapArrow.visibility = View.VISIBLE
            holder.mapClickArea.visibility = View.VISIBLE
            // The ConstraintSet is cloned from storeLayout's current constraints, so only the two
            // mapClickArea connections change, and applyTo writes them back.
            val set = ConstraintSet()
            set.clone(holder.storeLayout)
            // Screen type 0 stacks the map button under the call button: start-aligned plus dp2,
            // and dp5 below its bottom. Any other type puts the map button dp16 after the call
            // divider, with its top aligned to the call button's top.
            val isSimpleSmall: Boolean =
                ScreenSizeUtil.getScreenTypeOrSmall(context, true) == 0
            val spaceOne = context.resources.getDimensionPixelSize(dimen.dp2)
            val spaceTwo = context.resources.getDimensionPixelSize(dimen.dp5)
            val spaceSix = context.resources.getDimensionPixelSize(dimen.dp16)
            if (isSimpleSmall) {
                set.connect(
                    holder.mapClickArea.id,
                    ConstraintSet.START,
                    holder.callClickArea.id,
                    ConstraintSet.START,
                    spaceOne
                )
                set.connect(
                    holder.mapClickArea.id,
                    ConstraintSet.TOP,
                    holder.callClickArea.id,
                    ConstraintSet.BOTTOM,
                    spaceTwo
                )
            } else {
                set.connect(
                    holder.mapClickArea.id,
                    ConstraintSet.START,
                    holder.callDivider.id,
                    ConstraintSet.END,
                    spaceSix
                )
                set.connect(
                    holder.mapClickArea.id,
                    ConstraintSet.TOP,
                    holder.callClickArea.id,
                    ConstraintSet.TOP,
                    0
                )
            }
            set.applyTo(holder.storeLayout)

            // The call area gets DeviceCardClickListener with 2, and the map area gets
            // DeviceCardActionClickListener with 1, each with this bean and delegate. These
            // replace any listeners from an earlier bind.
            holder.callClickArea.setOnClickListener(
                DeviceCardClickListener(
                    bean,
                    2,
                    context, this
                )
            )

            holder.mapClickArea.setOnClickListener(
                DeviceCardActionClickListener(
                    bean,
                    1,
                    context, this
                )
            )
        } else {
            holder.callIcon.visibility = View.GONE
            holder.callText.visibility = View.GONE
            holder.callArrow.visibility = View.GONE
            holder.callClickArea.visibility = View.GONE
            holder.mapIcon.visibility = View.GONE
            holder.mapText.visibility = View.GONE
            holder.mapArrow.visibility = View.GONE
            holder.mapClickArea.visibility = View.GONE
        }
    }

    /**
     * Looks up every card view once with findViewById and !!, so a missing id throws
     * NullPointerException when the holder is created rather than at bind time.
     */
    class ItemHolder(itemView: View) : CtsViewHolder(itemView) {
        var storeLayout: SpaceConstraintLayout = itemView.findViewById<SpaceConstraintLayout>(R.id.store_layout)!!
        var siteType: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.site_type)!!
        val storeImage: SpaceImageView = itemView.findViewById<SpaceImageView>(R.id.store_img)!!
        val storeName: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.store_name_tv)!!
        val tagLayout: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.store_tag_layout)!!
        val flowLayout: Flow = itemView.findViewById<Flow>(R.id.flow_layout)!!
        val addressDesc: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.store_address_des_tv)!!

        val timeLayout: SpaceConstraintLayout = itemView.findViewById<SpaceConstraintLayout>(R.id.store_time_layout)!!
        val storeTime: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.store_time)!!
        val delayTime: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.store_delay_time)!!
        val restLayout: SpaceRelativeLayout = itemView.findViewById<SpaceRelativeLayout>(R.id.store_rest_layout)!!
        val restDesc: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.rest_desc)!!

        val callIcon: SpaceImageView = itemView.findViewById<SpaceImageView>(R.id.store_call_icon)!!
        val callText: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.store_call)!!
        val callArrow: SpaceImageView = itemView.findViewById<SpaceImageView>(R.id.store_call_arrow)!!
        val callClickArea: SpaceConstraintLayout =
            itemView.findViewById<SpaceConstraintLayout>(R.id.store_call_click_hot_area)!!

        val mapIcon: SpaceImageView = itemView.findViewById<SpaceImageView>(R.id.store_map_icon)!!
        val mapText: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.store_map)!!
        val mapArrow: SpaceImageView = itemView.findViewById<SpaceImageView>(R.id.store_map_arrow)!!
        val mapClickArea: SpaceConstraintLayout =
            itemView.findViewById<SpaceConstraintLayout>(R.id.store_map_click_hot_area)!!

        val callDivider: SpaceVDivider = itemView.findViewById<SpaceVDivider>(R.id.store_call_vertical_line)!!
        val itemLine: SpaceVDivider = itemView.findViewById<SpaceVDivider>(R.id.store_item_line)!!
        val enterStoreText: SpaceTextView = itemView.findViewById<SpaceTextView>(R.id.enter_store_tv)!!
        val moreDivider: SpaceVDivider = itemView.findViewById<SpaceVDivider>(R.id.nearby_store_more_layout_divider)!!
        val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)!!
        val timeIcon: SpaceImageView = itemView.findViewById<SpaceImageView>(R.id.store_time_icon)!!

    }

    companion object {
        @JvmStatic
        fun openServiceCenter(
            bean: ServiceSiteInfo,
            context: Context,
            delegate: CtsCardServiceNetworkDelegate
        ) {
            // Opens serviceDetailUrl as a web page. The report uses the raw siteType with button
            // "1", so a null type is sent as null rather than "3".
            if (!TextUtils.isEmpty(bean.serviceDetailUrl)) {
                BridgeCenter.getBridge()
                CommonStartHelper.startWebPage(context, bean.serviceDetailUrl)
            }
            reportClick(delegate, bean.siteType, "1")
        }

        @JvmStatic
        fun openStoreMap(
            bean: ServiceSiteInfo,
            context: Context,
            delegate: CtsCardServiceNetworkDelegate
        ) {
            // distance is parsed as a float and multiplied by 1000 before it is passed to
            // jumpToMap, so "1.5" becomes 1500.0. An empty or unparseable value leaves 0, and the
            // parse error is caught, so the map still opens.
            var km = 0f
            try {
                if (!TextUtils.isEmpty(bean.distance)) {
                    km = bean.distance.toFloat()
                    km *= 1000
                }
            } catch (e: Exception) {
            }
            MapNavigator.jumpToMap(
                context,
                bean.longitude,
                bean.latitude,
                bean.siteName,
                km,
                false
            )
            // Button "3" marks the map click, and result falls back to "3" for an empty siteType.
            reportClick(delegate, getResultText(delegate, bean), "3")
        }

        @JvmStatic
        fun callStore(
            bean: ServiceSiteInfo,
            context: Context,
            delegate: CtsCardServiceNetworkDelegate
        ) {
            // Dials newPhone only when it is non-empty, but the click is still reported with
            // button "2".
            if (!TextUtils.isEmpty(bean.newPhone)) {
                CallUtil.makeCall(context, bean.newPhone)
            }
            reportClick(delegate, getResultText(delegate, bean), "2")
        }

        @JvmStatic
        fun openCustomService(
            bean: ServiceSiteInfo,
            context: Context,
            delegate: CtsCardServiceNetworkDelegate
        ) {
            // Follows the same steps as openServiceCenter: opens serviceDetailUrl when present and
            // reports button "1" with the raw siteType.
            if (!TextUtils.isEmpty(bean.serviceDetailUrl)) {
                BridgeCenter.getBridge()
                CommonStartHelper.startWebPage(context, bean.serviceDetailUrl)
            }
            reportClick(delegate, bean.siteType, "1")
        }

        @JvmStatic
        fun reportClick(delegate: CtsCardServiceNetworkDelegate, result: String?, button: String) {
            ServiceReporter.getInstance()
            // A new map is built for each report, so result and button never carry over between
            // reports.
            val params = HashMap<String, String?>()
            ReportParams.fill(
                "appCode",
                if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                "tag_content",
                params
            )
            params["result"] = result
            params["button"] = button
            // This click event id differs from the exposure id sent in onBindViewHolder.
            VivoDataReportUtils.reportTraceImmediateEvent(1, "169|034|01|077", params)
        }

        @JvmStatic
        fun getResultText(delegate: CtsCardServiceNetworkDelegate, bean: ServiceSiteInfo): String {
            // TextUtils.isEmpty treats null and "" alike, so siteType "1" returns "1" while null
            // or "" returns "3".
            return if (TextUtils.isEmpty(bean.siteType)) {
                "3"
            } else {
                bean.siteType
            }
        }
    }

}
