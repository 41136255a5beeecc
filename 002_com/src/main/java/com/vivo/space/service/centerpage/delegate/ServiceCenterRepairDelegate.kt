/*
 * Binds a repair-service card inside a multitype RecyclerView list. onCreateViewHolder inflates
 * the item layout and wraps it in a ViewHolder whose view binding is resolved once, and
 * onBindViewHolder fills it from a ServiceRepairCard in three separate stages: the
 * primary/secondary entry area, which picks one of two layouts, an order banner, and a bottom row
 * of two extra entries. Every tap goes through openRepairLink, which hands jumpType and jumpUrl to
 * ServiceStartHelper, and then reports the entry's title with ServiceReporter. The companion
 * exposes the same open-and-report path as static entry points for callers that hold a delegate, a
 * context and a card.
 */
package com.vivo.space.service.centerpage.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.e_2
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.torviria.core.utils.VPixelUtils
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCenterRepairItemBinding
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.utils.ServiceStartHelper
import app.centerpage.ServiceRepairCard
import app.dimen.ResourceUtils
import app.exposure.ServiceReporter
import app.image3.NetImageLoader
import app.response.RepairCallback
import app.screen.ScreenSizeUtil
import app.logging.LogHelper

/**
 * Holds no fields, so each bind recomputes everything from the card and the item view's context.
 */
class ServiceCenterRepairDelegate : ItemViewDelegate<ServiceRepairCard, ServiceCenterRepairDelegate.ViewHolder>() {
    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.space_service_center_repair_item,
                parent,
                false
            )
        )
    }

    /**
     * Every view that one branch shows is set VISIBLE or GONE in every branch, because holders are
     * recycled between cards of different shapes. Click listeners are reassigned on each bind so
     * they capture the current card.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ServiceRepairCard) {
        val card: ServiceRepairCard = item
        // Used for resources, theme checks and starting services; the click lambdas capture it.
        val context: Context = holder.itemView.context
        holder.binding.repairTitleTv.text = card.title
        val bgLayout: View = holder.binding.repairLayoutExperimentA
        val bgLayoutFuture: View = holder.binding.repairLayoutExperimentB
        val recyclerView: SpaceRecyclerView = holder.binding.repairItemRv
        // Layout B needs at least one secondary entry and at least two primary entries, and shows
        // primaryList[0] and [1] as tiles above a grid. Otherwise layout A needs at least three
        // primary entries. If neither holds, both layouts and the grid are hidden.
        if (card.secondaryList.isNotEmpty() && card.primaryList.size > 1) {
            // Layout B branch. Hiding layout A here stops a recycled holder that last showed A
            // from showing both layouts.
            bgLayout.visibility = View.GONE
            bgLayoutFuture.visibility = View.VISIBLE
            // The fourth and fifth sub-item views are layout B's two tiles, fed with
            // primaryList[0] and [1]; bindData takes the title, the description and an image URL.
            holder.binding.repairSubItemViewFourth.subItemView.bindData(
                card.primaryList[0].title,
                card.primaryList[0].description,
                if (LibExtendHelper.isContextNightMode(context)) card.primaryList[0].darkImgUrl else card.primaryList[0].imgUrl
            )
            holder.binding.repairSubItemViewFifth.subItemView.bindData(
                card.primaryList[1].title,
                card.primaryList[1].description,
                if (e_2.c(context)) card.primaryList[1].darkImgUrl else card.primaryList[1].imgUrl
            )
            // Each tap opens the entry's link and then reports its title with the constant "1"
            // that every click report in this class uses.
            holder.binding.repairSubItemViewFourth.subItemView.setOnClickListener {
                openRepairLink(context, card.primaryList[0].jumpType, card.primaryList[0].jumpUrl)
                ServiceReporter.reportRepairClick(card.primaryList[0].title, "1")
            }
            holder.binding.repairSubItemViewFifth.subItemView.setOnClickListener {
                openRepairLink(context, card.primaryList[1].jumpType, card.primaryList[1].jumpUrl)
                ServiceReporter.reportRepairClick(card.primaryList[1].title, "1")
            }
            recyclerView.visibility = View.VISIBLE
            // The span count equals the number of secondary entries, so they all sit in one row;
            // with 4 entries each cell gets a quarter of the width. secondaryList is non-empty
            // here, so the span count is at least 1.
            recyclerView.layoutManager = GridLayoutManager(context, card.secondaryList.size)
            // A new adapter is built on every bind around card.secondaryList, and the anonymous
            // class captures this bind's context and card.
            val quickAdapter = object : RecyclerViewQuickAdapter<RepairCallback>(card.secondaryList) {
                override fun getLayoutId(position: Int): Int {
                    return R.layout.space_service_center_repair_subitem_view
                }

                override fun convert(holder: RecyclerViewQuickAdapter.VH, item: RepairCallback, position: Int) {
                    val entity: RepairCallback = item
                    // The !! assumes the sub-item layout contains these ids; a missing view would
                    // throw during binding.
                    val tv: TextView = holder.itemView.findViewById<TextView>(R.id.text)!!
                    tv.text = entity.title
                    tv.setTextColor(context.resources.getColor(if (e_2.c(context)) LibR.color.color_80ffffff else LibR.color.color_333333, null))
                    val iv: ImageView = holder.itemView.findViewById<ImageView>(R.id.image)!!
                    LibExtendHelper.setViewNightMode(0, iv)
                    // The dark URL is used when LibExtendHelper.updateNightMode returns true for
                    // the current configuration, otherwise imgUrl.
                    ServiceImageUtils.loadImageWithPlaceholder(
                        context,
                        iv,
                        if (LibExtendHelper.updateNightMode(context.resources.configuration)) entity.darkImgUrl else entity.imgUrl
                    )
                    val divider: SpaceVDivider = holder.itemView.findViewById<SpaceVDivider>(R.id.line)!!
                    // Only the last cell hides its divider, so n cells show n - 1 dividers. With 3
                    // entries, positions 0 and 1 show one and position 2 does not.
                    divider.visibility =
                        if (position == card.secondaryList.size - 1) View.GONE else View.VISIBLE
                    // Delegates to the companion's onSubItemClick, which opens entity.jumpUrl with
                    // jumpType defaulting to 1 and then reports the title.
                    holder.itemView.setOnClickListener {
                        onSubItemClick(this@ServiceCenterRepairDelegate, context, entity)
                    }
                }
            }
            recyclerView.adapter = quickAdapter
        } else if (card.primaryList.size > 2) {
            // Layout A branch. The screen type returned by getScreenTypeOrSmall decides how the
            // three primary cells are arranged.
            val screenType: Int =
                ScreenSizeUtil.getScreenTypeOrSmall(context, true)
            // The same dp4 gap is used between the cells in both arrangements.
            val set1Space = context.resources.getDimensionPixelSize(LibR.dimen.dp4)
            val constraintSet: ConstraintSet = ConstraintSet()
            // clone copies the constraints the layout has right now, which on a recycled holder
            // include those applied by an earlier bind. Both arrangements therefore connect the
            // same edges: the right edge of the first and third cells, and the left, top and
            // bottom of the second.
            constraintSet.clone(holder.binding.repairLayoutExperimentA)
            val subViewThreeLayout: View = holder.binding.repairSubItemViewThird.subItemView
            val subViewSetOneLayout: View = holder.binding.repairSubItemViewFirst.subItemView
            // The second cell is used as a view directly, unlike the first and third, whose
            // subItemView is taken. Its title, description and image are set through separate
            // binding fields below.
            val subViewSetTwoLayout: View = holder.binding.repairSubItemViewSecond
            // Type 0: the first and third cells stretch to the parent's right edge. The second
            // cell moves below the third, dp4 beneath it, runs from the left edge and reaches the
            // parent's bottom, with its height fixed at dp124.
            if (screenType == 0) {
                constraintSet.connect(
                    subViewSetOneLayout.id,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    0
                )
                constraintSet.connect(
                    subViewThreeLayout.id,
                    ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT,
                    0
                )
                constraintSet.connect(
                    subViewSetTwoLayout.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT
                )
                // Clearing first removes the earlier TOP anchor before the new one is set.
                constraintSet.clear(subViewSetTwoLayout.id, ConstraintSet.TOP)
                constraintSet.connect(
                    subViewSetTwoLayout.id,
                    ConstraintSet.TOP,
                    subViewThreeLayout.id,
                    ConstraintSet.BOTTOM,
                    set1Space
                )
                constraintSet.clear(subViewSetTwoLayout.id, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    subViewSetTwoLayout.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                )
                constraintSet.constrainHeight(
                    subViewSetTwoLayout.id,
                    context.resources.getDimensionPixelSize(LibR.dimen.dp124)
                )
            } else {
                // Other types: the first and third cells end dp4 before the second cell. The
                // second cell forms a column to their right, with its top aligned to the first
                // cell's top and its bottom aligned to the third cell's bottom.
                constraintSet.connect(
                    subViewSetOneLayout.id,
                    ConstraintSet.RIGHT,
                    subViewSetTwoLayout.id,
                    ConstraintSet.LEFT,
                    set1Space
                )
                constraintSet.connect(
                    subViewThreeLayout.id,
                    ConstraintSet.RIGHT,
                    subViewSetTwoLayout.id,
                    ConstraintSet.LEFT,
                    set1Space
                )
                constraintSet.connect(
                    subViewSetTwoLayout.id,
                    ConstraintSet.LEFT,
                    subViewSetOneLayout.id,
                    ConstraintSet.RIGHT
                )
                constraintSet.clear(subViewSetTwoLayout.id, ConstraintSet.TOP)
                constraintSet.connect(
                    subViewSetTwoLayout.id,
                    ConstraintSet.TOP,
                    subViewSetOneLayout.id,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.clear(subViewSetTwoLayout.id, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    subViewSetTwoLayout.id,
                    ConstraintSet.BOTTOM,
                    subViewThreeLayout.id,
                    ConstraintSet.BOTTOM,
                    0
                )
            }
            // The edited constraints take effect only once they are applied back to the layout
            // they were cloned from.
            constraintSet.applyTo(holder.binding.repairLayoutExperimentA)
            bgLayout.visibility = View.VISIBLE
            bgLayoutFuture.visibility = View.GONE
            holder.binding.repairSubItemViewFirst.subItemView.bindData(
                card.primaryList[0].title,
                card.primaryList[0].description,
                if (e_2.c(context)) card.primaryList[0].darkImgUrl else card.primaryList[0].imgUrl
            )
            holder.binding.repairSubItemViewFirst.subItemView.setOnClickListener {
                openRepairLink(context, card.primaryList[0].jumpType, card.primaryList[0].jumpUrl)
                ServiceReporter.reportRepairClick(card.primaryList[0].title, "1")
            }
            // This branch runs only with at least three primary entries, so indices 0 to 2 all
            // exist.
            holder.binding.repairSecondTitleTv.text = card.primaryList[1].title
            holder.binding.repairSecondDescTv.text = card.primaryList[1].description
            ServiceImageUtils.loadImageWithPlaceholder(
                context,
                holder.binding.repairSecondImg,
                if (e_2.c(context)) card.primaryList[1].darkImgUrl else card.primaryList[1].imgUrl
            )
            // The image's right margin is dp28 when the real screen width exceeds 920dp converted
            // to pixels, and 0 otherwise; a 1000dp-wide screen gets the margin and a 400dp one
            // does not. Only RelativeLayout params are changed. An exception is logged and
            // swallowed so the rest of the bind still runs.
            try {
                val imgLp: ViewGroup.LayoutParams =
                    holder.binding.repairSecondImg.layoutParams
                var rLayoutParams: RelativeLayout.LayoutParams? = null
                if (imgLp is RelativeLayout.LayoutParams) {
                    rLayoutParams = imgLp
                }
                rLayoutParams?.let {
                    it.rightMargin = if (ScreenSizeUtil.getRealScreenWidth(context) > VPixelUtils.dp2Px(context, 920f)) {
                        ResourceUtils.getDimensionPixelSize(LibR.dimen.dp28, context)
                    } else {
                        0
                    }
                    // Setting the params again makes the view pick up the changed margin.
                    holder.binding.repairSecondImg.layoutParams = it
                }
            } catch (e: Exception) {
                LogHelper.logError("setLayoutParams error: ", e.message, "ServiceCenterRepairDelegate")
            }
            holder.binding.repairSubItemViewSecond.setOnClickListener {
                openRepairLink(context, card.primaryList[1].jumpType, card.primaryList[1].jumpUrl)
                ServiceReporter.reportRepairClick(card.primaryList[1].title, "1")
            }
            holder.binding.repairSubItemViewThird.subItemView.bindData(
                card.primaryList[2].title,
                card.primaryList[2].description,
                if (e_2.c(context)) card.primaryList[2].darkImgUrl else card.primaryList[2].imgUrl
            )
            holder.binding.repairSubItemViewThird.subItemView.setOnClickListener {
                openRepairLink(context, card.primaryList[2].jumpType, card.primaryList[2].jumpUrl)
                ServiceReporter.reportRepairClick(card.primaryList[2].title, "1")
            }
            // The grid is used only by layout B.
            recyclerView.visibility = View.GONE
        } else {
            // Neither layout applies: the whole entry area is hidden and no entry is bound or
            // given a click listener.
            bgLayout.visibility = View.GONE
            bgLayoutFuture.visibility = View.GONE
            recyclerView.visibility = View.GONE
        }
        // The order banner is shown only when the card carries orders.
        if (card.cards.isNotEmpty()) {
            holder.binding.repairOrderLayout.visibility = View.VISIBLE
            // at most 15 orders are shown in the banner
            val repairOrderCards: List<RepairCallback> = if (card.cards.size > 15) {
                // Copies the first 15 orders into a new list instead of keeping a view over
                // card.cards. With 20 orders, indexes 0 to 14 are kept.
                ArrayList(card.cards.subList(0, 15))
            } else {
                card.cards
            }
            // The height depends on the order count and on shouldUseCompactLayout. More than one
            // order gives dp91 when compact and dp83 otherwise; a single order gives dp74 or dp66.
            holder.binding.repairOrderLayout.layoutParams.height =
                context.resources.getDimensionPixelOffset(
                    if (repairOrderCards.size > 1) {
                        if (shouldUseCompactLayout(card, context)) {
                            LibR.dimen.dp91
                        } else {
                            LibR.dimen.dp83
                        }
                    } else {
                        if (shouldUseCompactLayout(card, context)) {
                            LibR.dimen.dp74
                        } else {
                            LibR.dimen.dp66
                        }
                    })
            // The top margin is dp2 in the compact case and dp4 otherwise. It is applied only when
            // the params support margins.
            val params: ViewGroup.LayoutParams = holder.binding.repairOrderLayout.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = context.resources.getDimensionPixelOffset(
                    if (shouldUseCompactLayout(
                            card,
                            context
                        )
                    ) LibR.dimen.dp2 else LibR.dimen.dp4
                )
            }
            // The background is chosen from four drawables by two conditions, e_2.c(context) and
            // shouldUseCompactLayout. The compact case uses this module's repair-order drawables,
            // and the other case uses the library's card drawables.
            holder.binding.repairOrderLayout.setBackgroundResource(
                if (e_2.c(context)) if (shouldUseCompactLayout(
                        card,
                        context
                    )
                ) R.drawable.space_service_center_repair_order_bg_dark else LibR.drawable.space_lib_card_282828_8_bg else if (shouldUseCompactLayout(
                        card,
                        context
                    )
                ) R.drawable.space_service_center_repair_order_bg else LibR.drawable.space_lib_card_fafafa_8_bg
            )
            // The banner gets an AIModelAbTestHandler built from the capped order list.
            holder.binding.repairSimpleBanner.setData(AIModelAbTestHandler(context, repairOrderCards))
            // When accessibility support is on, the order layout gets a plain
            // View.AccessibilityDelegate, which replaces any delegate it had before.
            if (TalkBackUtils.isAccessibilitySupported()) {
                holder.binding.repairOrderLayout.setAccessibilityDelegate(View.AccessibilityDelegate())
            }
        } else {
            holder.binding.repairOrderLayout.visibility = View.GONE
        }
        // The bottom row needs at least two extra cards. Only the first two are shown and any
        // further ones are ignored.
        val extraCards: List<RepairCallback> = card.extraCards
        val isExtraCardsValid: Boolean = extraCards.isNotEmpty() && extraCards.size >= 2
        val binding: SpaceServiceCenterRepairItemBinding = holder.binding
        binding.repairLayoutBottom.visibility =
            if (isExtraCardsValid) View.VISIBLE else View.GONE
        if (isExtraCardsValid) {
            val leftExtra: RepairCallback = extraCards[0]
            val rightExtra: RepairCallback = extraCards[1]
            binding.layoutBottomLeftText.text = leftExtra.title
            // The left image picks its URL with isContextNightMode and the right image with
            // updateNightMode on the configuration. Both fall back to imgUrl when their check is
            // false.
            if (LibExtendHelper.isContextNightMode(context)) {
                NetImageLoader.display(context, binding.layoutBottomLeftImage, leftExtra.darkImgUrl)
            } else {
                NetImageLoader.display(context, binding.layoutBottomLeftImage, leftExtra.imgUrl)
            }
            // Both bottom entries follow the same open-then-report order as the other taps.
            binding.layoutBottomLeft.setOnClickListener {
                openRepairLink(context, leftExtra.jumpType, leftExtra.jumpUrl)
                ServiceReporter.reportRepairClick(leftExtra.title, "1")
            }
            binding.layoutBottomRightText.text = rightExtra.title
            if (LibExtendHelper.updateNightMode(context.resources.configuration)) {
                NetImageLoader.display(
                    context,
                    binding.layoutBottomRightImage,
                    rightExtra.darkImgUrl
                )
            } else {
                NetImageLoader.display(context, binding.layoutBottomRightImage, rightExtra.imgUrl)
            }
            binding.layoutBottomRight.setOnClickListener {
                openRepairLink(context, rightExtra.jumpType, rightExtra.jumpUrl)
                ServiceReporter.reportRepairClick(rightExtra.title, "1")
            }
        }
    }

    /**
     * True only when the card has secondary entries and ScreenSizeUtil.getScreenType returns 1.
     * Its result changes only the order banner's height, top margin and background.
     */
    private fun shouldUseCompactLayout(
        card: ServiceRepairCard,
        context: Context
    ): Boolean {
        return card.secondaryList.isNotEmpty() && ScreenSizeUtil.getScreenType(context) == 1
    }
    /**
     * Shared opener for every tap in this class. A null jumpType falls back to service id 1, and
     * whether login is required comes from ServiceStartHelper.isNeedLogin on the URL. A new
     * ServiceStartHelper is created on each call.
     */
    private fun openRepairLink(context: Context, serviceId: Int?, url: String?) {
        ServiceStartHelper(context).startServiceEntry(
            context, serviceId ?: 1,
            ServiceStartHelper.isNeedLogin(url),
            url
        )
    }
    /**
     * The static entry points can reach the private openRepairLink through the delegate instance
     * they are given, so their taps behave like taps on the bound cells.
     */
    companion object {
        /** A secondary-list cell's tap (also RepairOrderDialogClickListener's kind 0). */
        @JvmStatic
        fun onSubItemClick(delegate: ServiceCenterRepairDelegate, context: Context, entity: RepairCallback) {
            // Opens the entry the same way openRepairLink does: jumpType defaults to 1 and the
            // login flag comes from the URL.
            ServiceStartHelper(context).startServiceEntry(
                context, entity.jumpType ?: 1,
                ServiceStartHelper.isNeedLogin(entity.jumpUrl),
                entity.jumpUrl
            )
            ServiceReporter.reportRepairClick(entity.title, "1")
        }

        /**
         * The primary entries' taps for the Java dispatchers (ServiceCenterCareClickListener,
         * ServiceCenterCareActionClickListener, ServiceCenterBannerClickListener,
         * FreeBenefitClickListener): the first, second and third cells, as the card's own cells.
         */
        @JvmStatic
        fun onRepairCardClick(delegate: ServiceCenterRepairDelegate, context: Context, card: ServiceRepairCard) =
            openPrimaryEntry(delegate, context, card, 0)

        /**
         * Opens the second primary entry, index 1.
         */
        @JvmStatic
        fun onRepairCardActionClick(delegate: ServiceCenterRepairDelegate, context: Context, card: ServiceRepairCard) =
            openPrimaryEntry(delegate, context, card, 1)

        /**
         * Uses the same index, 0, as onRepairCardClick.
         */
        @JvmStatic
        fun onRepairCardEntryClick(delegate: ServiceCenterRepairDelegate, context: Context, card: ServiceRepairCard) =
            openPrimaryEntry(delegate, context, card, 0)

        /**
         * Opens the third primary entry, index 2, which only layout A shows as a cell.
         */
        @JvmStatic
        fun onClickThirdItem(delegate: ServiceCenterRepairDelegate, context: Context, card: ServiceRepairCard) =
            openPrimaryEntry(delegate, context, card, 2)

        /**
         * getOrNull turns an out-of-range index into a silent no-op. A card with two primary
         * entries ignores onClickThirdItem, and nothing is opened or reported.
         */
        private fun openPrimaryEntry(delegate: ServiceCenterRepairDelegate, context: Context, card: ServiceRepairCard, index: Int) {
            val entry = card.primaryList.getOrNull(index) ?: return
            delegate.openRepairLink(context, entry.jumpType, entry.jumpUrl)
            ServiceReporter.reportRepairClick(entry.title, "1")
        }
    }

    /**
     * The binding is created once per holder and reused on every rebind, so views are looked up
     * only when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SpaceServiceCenterRepairItemBinding = SpaceServiceCenterRepairItemBinding.bind(itemView)
    }
}
