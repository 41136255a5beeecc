/*
 * Renders a repair-price card: the device name, spec and colour, a device image, a fee tip built
 * from warranty data, and accessory groups shown as tabs over a pager with one page per group.
 * createContentView inflates the body, createHolder binds it into a ViewHolder, and bindContent
 * fills it from the card's cardContent. Holders are recycled, so ViewHolder keeps the pager
 * helper, tab mediator, tab listener and selected index from the last bind. bindContent detaches
 * or removes each of these before it installs new ones. RepairAccessoryPagerAdapter supplies one
 * vertical RecyclerView per accessory group and reuses that page's MultiTypeAdapter across
 * rebinds.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.torviria.widget.tabs.internal.TabLayoutMediator
import com.vivo.space.forum.detail.core.DetailClickListener
import com.vivo.space.forum.viewholder.ViewClickListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.service.R
import com.vivo.space.service.customservice.CtsConfig
import com.vivo.space.service.customservice.CtsTrackHelper
import com.vivo.space.service.databinding.SpaceServiceCtsAvatarNameContainerBinding
import com.vivo.space.service.databinding.SpaceServiceCtsCatrdRepairPriceItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsAccessoryItem
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardRepairPriceItem
import com.vivo.space.service.widget.customservice.WrapHeightViewPager2Helper
import commonutil.DateFormats
import imageloader.ImageLoader
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import tabtitle.TabTitleProvider

/**
 * 维修费用类卡片，零件展示
 */
class CtsCardRepairPriceDelegate : CtsAvatarCardDelegate<CtsAvatarCardDelegate.AvatarCardHolder>() {

    /**
     * Keeps per-holder state past the end of one bind, so the next bind can take down what the
     * previous bind installed.
     */
    class ViewHolder(
        val binding: SpaceServiceCtsCatrdRepairPriceItemBinding,
        binding1: SpaceServiceCtsAvatarNameContainerBinding
    ) : AvatarCardHolder(binding.root, binding1) {
        val pagerHelper = WrapHeightViewPager2Helper()
        var pageChangeListener: TabPageChangeListener? = null
        /**
         * Stays -1 until a bind that has accessory groups stores the starting tab index.
         */
        var selectedIndex: Int = -1
        var tabMediator: TabLayoutMediator? = null
    }

    override fun createHolder(
        itemView: View,
        binding: SpaceServiceCtsAvatarNameContainerBinding
    ): AvatarCardHolder {
        return ViewHolder(SpaceServiceCtsCatrdRepairPriceItemBinding.bind(itemView), binding)
    }

    override fun createContentView(context: Context, container: SpaceFrameLayout?): View {
        val cardBinding = SpaceServiceCtsCatrdRepairPriceItemBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )

        return cardBinding.root
    }

    override fun bindContent(holder: AvatarCardHolder, item: CtsDataItem) {
        holder as ViewHolder
        // An item of the wrong type is logged and skipped.
        if (item !is CtsCardRepairPriceItem) {
            LogUtils.w(
                "CtsCardRepairPriceDelegate",
                "onBindCardContent: item is not CtsCardRepairPriceItem",
            )
            return
        }

        val cardItem = item
        val cardContent = cardItem.ctsCardDataBean?.cardContent
        // Nothing is bound when cardContent is missing; this case is logged at error level because
        // the item type matched but the item carried no content.
        if (cardContent == null) {
            LogUtils.e(
                "CtsCardRepairPriceDelegate",
                "onBindCardContent: cardContent is null",
            )
            return
        }

        holder.binding.tabLayout.n0()
        holder.binding.tabLayout.m0()
        holder.binding.tabLayout.B3(LibR.color.transparent)

        // Exposure is reported once per item, and the flag sits on the item so that rebinding a
        // recycled holder does not report again. appCode falls back to "paradise" before CtsConfig
        // is initialised.
        if (!cardItem.isExposured) {
            cardItem.setIsExposured(true)
            val params = HashMap<String, String>()
            CtsTrackHelper.putParams(
                "appCode",
                if (CtsConfig.isConfigInit()) CtsConfig.config.appCode else "paradise",
                "tag_content",
                params,
            )
            VivoDataReportUtils.reportEvent(1, "169|051|02|077", params)
        }

        val context = holder.binding.root.context
        holder.binding.deviceName.text = cardContent.modelName
        // Empty strings become null, so a missing value and an empty value both hide the field.
        val specText = cardContent.spec?.takeIf { it.isNotEmpty() }
        val colorText = cardContent.color?.takeIf { it.isNotEmpty() }
        val hasSpec = specText != null
        val hasColor = colorText != null
        holder.binding.deviceSpec.text = specText
        holder.binding.deviceColor.text = colorText
        // The divider shows only when both values exist. For example, spec "8+256" with a null
        // colour shows only the spec, and the divider and colour are GONE. A null spec with colour
        // "Black" shows only the colour.
        when {
            hasSpec -> {
                holder.binding.deviceSpec.visibility = View.VISIBLE
                if(hasColor){
                    holder.binding.paramDivider.visibility = View.VISIBLE
                    holder.binding.deviceColor.visibility = View.VISIBLE
                }else{
                    holder.binding.paramDivider.visibility = View.GONE
                    holder.binding.deviceColor.visibility = View.GONE
                }
            }
            hasColor -> {
                holder.binding.deviceSpec.visibility = View.GONE
                holder.binding.paramDivider.visibility = View.GONE
                holder.binding.deviceColor.visibility = View.VISIBLE
            }
            else -> {
                holder.binding.deviceSpec.visibility = View.GONE
                holder.binding.paramDivider.visibility = View.GONE
                holder.binding.deviceColor.visibility = View.GONE
            }
        }
        val repairPriceInfo = cardContent.repairPriceInfo
        // A local device takes its image from repairPriceInfo, and a null repairPriceInfo gives a
        // null URL; other devices use cardContent.imageUrl.
        val deviceImageUrl = if (cardContent.isLocalDevice) {
            repairPriceInfo?.imageUrl
        } else {
            cardContent.imageUrl
        }
        // The margin applies only when a non-blank URL will be loaded and imageFrom is 1.
        val needDeviceImageMargin =deviceImageUrl != null && deviceImageUrl.isNotBlank() && cardContent.imageFrom == 1
        LogUtils.d("CtsCardRepairPriceDelegate", "needsDeviceImageMargin imageUrl=$deviceImageUrl imageFrom=${
            cardContent.imageFrom
        } needMargin=$needDeviceImageMargin")
        // The background follows dark mode and is passed as both the placeholder and the error
        // drawable.
        val defaultDeviceImageRes = if (ThemeUtils.isDarkMode(context)) {
            LibR.drawable.space_lib_card_282828_12_bg
        } else {
            LibR.drawable.space_lib_card_f8f8f8_12_bg
        }
        val imageMarginPx = if (needDeviceImageMargin){
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp7, context)
        } else {
            0
        }
        // The margin is written on every bind, including 0, so a recycled holder does not keep the
        // dp7 margin from an earlier card.
        holder.binding.deviceImage.layoutParams =
            (holder.binding.deviceImage.layoutParams as android.view.ViewGroup.MarginLayoutParams).apply {
                setMargins(imageMarginPx, imageMarginPx, imageMarginPx, imageMarginPx)
            }
        if (deviceImageUrl != null && deviceImageUrl.isNotBlank()) {
            ImageLoader.loadImage(
                context,
                deviceImageUrl,
                null,
                holder.binding.deviceImage,
                defaultDeviceImageRes,
                defaultDeviceImageRes
            )
        } else {
            // When there is no usable URL, the themed background is loaded directly.
            ImageLoader.loadImage(
                context,
                null,
                defaultDeviceImageRes,
                holder.binding.deviceImage
            )
        }

        val repairMode = repairPriceInfo?.repairMode
        val dueTime = repairPriceInfo?.dueTime ?: 0L
        // A dueTime that is missing, 0 or negative gives null text, which modes 1 and 2 treat as
        // having no date.
        val dueTimeText = if (dueTime > 0L) DateFormats.dateFormat.format(dueTime) else null
        // The phone tag shows only for a local device, and the warranty tag shows only when
        // repairMode is 1.
        if (cardContent.isLocalDevice) {
            holder.binding.phoneTag.visibility = View.VISIBLE
            holder.binding.warrantyTag.visibility =
                if (repairMode == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // Mode 0 ignores the due date. Modes 1 and 2 put the formatted date into the tip
            // string or the expired string, and fall back to the fee-only text when there is no
            // date. Any other mode, including null, uses the fee-only text.
            when (repairMode) {
                0 -> {
                    holder.binding.manualFeeTip.text = ResourceUtils.getString2(R.string.space_service_repair_price_activate_tip)
                }

                1 -> {
                    if (dueTimeText.isNullOrEmpty()) {
                        holder.binding.manualFeeTip.text = ResourceUtils.getString2(R.string.space_service_repair_price_manual_fee_only)
                    } else {
                        holder.binding.manualFeeTip.text = String.format(
                            ResourceUtils.getString2(R.string.space_service_repair_price_manual_fee_tip),
                            dueTimeText
                        )
                    }
                }

                2 -> {
                    if (dueTimeText.isNullOrEmpty()) {
                        holder.binding.manualFeeTip.text = ResourceUtils.getString2(R.string.space_service_repair_price_manual_fee_only)
                    } else {
                        holder.binding.manualFeeTip.text = String.format(
                            ResourceUtils.getString2(R.string.space_service_repair_price_expired_tip),
                            dueTimeText
                        )
                    }
                }

                else -> {
                    holder.binding.manualFeeTip.text = ResourceUtils.getString2(R.string.space_service_repair_price_manual_fee_only)
                }
            }
        } else {
            holder.binding.phoneTag.visibility = View.GONE
            holder.binding.warrantyTag.visibility = View.GONE
            holder.binding.manualFeeTip.text = ResourceUtils.getString2(R.string.space_service_repair_price_manual_fee_only)
        }

        // 绑定配件信息分类TabLayout和ViewPager
        val accessoryGroups = cardContent.accessoryGroups

        LogUtils.d("CtsCardRepairPriceDelegate", buildString {
            append("onBindViewHolder: ")
            appendLine()
            append("""
            |modelName=${cardContent.modelName}, 
            |spec=${cardContent.spec}, 
            |color=${cardContent.color}, 
            |partName=${cardContent.partName}, 
            |localDevice=${cardContent.isLocalDevice}, 
            |deviceImageUrl=$deviceImageUrl,
            |cardDueTime=$dueTime,
            |accessoryCount=${accessoryGroups?.size}
        """.trimMargin())
        })
        // Null groups are treated as empty. The seven views below share one visibility, so the
        // tabs, pager, divider and both action rows appear or disappear together.
        val groups = accessoryGroups ?: emptyList()
        val showAccessory = groups.isNotEmpty()
        val visibility = if (showAccessory) View.VISIBLE else View.GONE
        holder.binding.tabLayout.visibility = visibility
        holder.binding.viewPager.visibility = visibility
        holder.binding.partsInfoDivider.visibility = visibility
        holder.binding.nearbyCenter.visibility = visibility
        holder.binding.nearbyCenterArrow.visibility = visibility
        holder.binding.startRepair.visibility = visibility
        holder.binding.startRepairArrow.visibility = visibility
        if (groups.isEmpty()) {
            LogUtils.d("CtsCardRepairPriceDelegate", "bindAccessoryTab: accessoryList is empty, hide tab and viewpager")
        } else {
            // Null tab names become "", so tabNames, groupItems and groups keep the same indexes.
            val tabNames = groups.map { it.tabName.orEmpty() }
            val groupItems = groups.map { it.items }
            LogUtils.d(
                "CtsCardRepairPriceDelegate",
                "bindAccessoryTab: tabCount=${tabNames.size}, " +
                    "tabs=$tabNames, groupsSize=${
                        groupItems.map { it.size }
                    }",
            )
            val viewPager = holder.binding.viewPager
            holder.pagerHelper.detach(viewPager)
            // A new pager adapter is built on each bind with one page per group. The helper is
            // detached before the swap and attached again after it.
            viewPager.adapter = RepairAccessoryPagerAdapter(groupItems.toCollection(ArrayList()))
            holder.pagerHelper.attach(viewPager)
            // The listener saved from the previous bind is removed before it is replaced
            // further down.
            holder.binding.tabLayout.removeOnTabSelectedListener(holder.pageChangeListener)
            // Detaching the previous mediator before creating a new one means only one mediator
            // links this tab layout and pager.
            holder.tabMediator?.detach()
            holder.tabMediator = TabLayoutMediator(
                /* tabLayout = */ holder.binding.tabLayout,
                /* viewPager = */ holder.binding.viewPager,
                /* tabTitleProvider = */ TabTitleProvider(
                    holder,
                    tabNames
                )
            ).also { it.attach() }
            val initialPartName = cardContent.partName
            // partName picks the starting tab. With tabNames ["Screen","Battery"], partName
            // "Battery" gives 1. "Camera" gives indexOf -1, which fails the indices check and
            // falls back to 0.
            val initialIndex = if (initialPartName.isNullOrBlank()) {
                0
            } else {
                tabNames.indexOf(initialPartName).takeIf { it in tabNames.indices } ?: 0
            }
            // Index 0 skips the call; smoothScroll false makes the pager jump to the page without
            // animation.
            if (initialIndex > 0) {
                viewPager.setCurrentItem(initialIndex, false)
            }
            holder.selectedIndex = initialIndex
            // The listener is added only after the starting page is set, so that setup change
            // cannot reach it. It is stored on the holder so the next bind can remove it.
            holder.pageChangeListener = TabPageChangeListener(holder, tabNames)
            holder.binding.tabLayout.addOnTabSelectedListener(holder.pageChangeListener)
        }

        val nearbyCenter = holder.binding.nearbyCenter
        // The click listeners are set on every bind, so they hold the current cardItem; they are
        // set even when these rows are hidden.
        nearbyCenter.setOnClickListener(ViewClickListener(nearbyCenter, cardItem, 1))

        val startRepair = holder.binding.startRepair
        startRepair.setOnClickListener(DetailClickListener(startRepair, cardItem, 2))
    }

    /**
     * Provides one page per accessory group, and each page is a RecyclerView that lists that
     * group's items.
     */
    private class RepairAccessoryPagerAdapter(
        private val items: ArrayList<List<CtsAccessoryItem>>
    ) : RecyclerView.Adapter<RepairAccessoryPagerAdapter.AccessoryGroupHolder>() {

        override fun getItemCount() = items.size

        class AccessoryGroupHolder(
            itemView: View
        ) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AccessoryGroupHolder {
            /**
             * The page view is itself the RecyclerView and fills the page; nested scrolling and
             * overscroll are turned off.
             */
            val container = RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }
            return AccessoryGroupHolder(container)
        }

        override fun onBindViewHolder(
            holder: AccessoryGroupHolder,
            position: Int
        ) {
            val itemList = items[position]
            LogUtils.d("RepairAccessoryPager", "onBindViewHolder: position=$position, itemsCount=${itemList.size}")
            // The cast holds because onCreateViewHolder always makes the item view a RecyclerView.
            val recyclerView = holder.itemView as RecyclerView
            val adapter = recyclerView.adapter
            val multiTypeAdapter = adapter as? MultiTypeAdapter
            // A page's adapter is created once and reused when that page is rebound for another
            // position, with its items replaced.
            if (multiTypeAdapter == null) {
                MultiTypeAdapter().apply {
                    register(CtsAccessoryItem::class.java, RepairAccessoryItemDelegate())
                    items = itemList
                }.also {
                    recyclerView.adapter = it
                }
            } else {
                multiTypeAdapter.apply {
                    items = itemList
                    notifyDataSetChanged()
                }
            }
        }
    }


}
