/*
 * Shows one group of selectable gifts under a title built from the gift count, the allowed count
 * and the selected count, with one GiftSelectableItemView per gift. Each row reports taps to
 * onGiftSelected, which sets the gift's optional flag within the allowed count, refreshes the
 * rows, reports the action and recomputes the title. highlight tints the title and rows at once
 * and, when no fade is pending, fades them back on a MainScope coroutine after a delay.
 * cancelHighlight cancels that scope only while a fade is pending.
 */
package com.vivo.space.shop.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.vivo.space.shop.R
import com.vivo.space.shop.bean.BillDetailResponseBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftSelectGroupView : FrameLayout, GiftSelectableItemView.OnGiftSelectListener {
    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.vivoshop_bill_product_gift_select_group_layout, this)
    /**
     * Maps each gift to its row so that single-choice selection can redraw rows other than the
     * tapped one.
     */
    private val itemViews = HashMap<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean, GiftSelectableItemView>()
    /**
     * Set false when a delayed fade starts and true again in flashBackground, so repeated
     * highlight calls launch no further fades in between.
     */
    private var canHighlight = true
    private val highlightDelayMs = 2000L
    private val animationDuration = 500L
    private var scope = MainScope()
    private val titleView: TextView = rootView.findViewById(R.id.vivoshop_gift_select_title)
    private val itemsContainer: LinearLayout = rootView.findViewById(R.id.vivoshop_gift_select_items)

    /**
     * Holds the caller's list itself, so flag changes made here are seen by anyone else holding
     * that list.
     */
    private var giftList: List<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean>
    private var selectedCount = 0

    /**
     * Hides the view when there are no gifts. The title still reads the allowed count from the
     * first gift, so the list must not be empty.
     */
    constructor(context: Context, gifts: ArrayList<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean>) : super(context) {
        this.giftList = gifts
        if (gifts.isEmpty()) {
            setVisibility(View.GONE)
        }
        this.giftList.forEach {
            if (it.isCanOptional()) {
                selectedCount++
            }
        }
        titleView.text = String.format(
            resources.getString(R.string.vivoshop_gift_select_title),
            giftList.size,
            giftList[0].getAllOpCount(),
            selectedCount
        )
        // Each row is followed by a divider, and the last row gets one more: three gifts give 3
        // rows and 4 dividers.
        for (i in 0..<giftList.size) {
            val itemView = GiftSelectableItemView(context, this)
            val divideTopView = DivideView(context, null)
            val divideBottomView = DivideView(context, null)
            itemView.bind(giftList[i])
            itemViews[giftList[i]] = itemView
            itemsContainer.addView(itemView)
            itemsContainer.addView(divideTopView)
            if (i == giftList.size - 1) {
                itemsContainer.addView(divideBottomView)
            }
        }
    }

    override fun onGiftSelected(
        bean: BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean?,
        view: GiftSelectableItemView,
        state: Int
    ) {
        // A null gift or one with an empty optional gift id is ignored.
        if (bean == null || bean.getOptionalGiftId().isEmpty()) {
            return
        }
        // An allowed count of 1 works like a radio group: selecting a gift clears every other gift
        // and redraws all rows.
        if (bean.getAllOpCount() == 1) {
            bean.setCanOptional(state)
            if (1 == state) {
                giftList.forEach {
                    if (it !== bean) {
                        it.setCanOptional(0)
                    }
                    itemViews[it]?.refreshChecked()
                }
                reportSelection(1, bean.getId())
            } else {
                reportSelection(0, bean.getId())
                view.refreshChecked()
            }
        } else {
            // With a larger allowed count, a new selection is refused at the limit. For example,
            // with a limit of 2 and 2 already selected, a third tap is forced to 0, shows the
            // toast and is not reported.
            var currentState = state
            if (1 == state) {
                var selectNum = 0
                giftList.forEach {
                    if (it.isCanOptional()) {
                        selectNum++
                    }
                }
                if (selectNum >= bean.getAllOpCount()) {
                    currentState = 0
                    android.widget.Toast.makeText(
                        context,
                        String.format(
                            resources.getString(R.string.vivoshop_gift_select_toast),
                            bean.getAllOpCount()
                        ),
                        android.widget.Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    reportSelection(state, bean.getId())
                }
            } else {
                reportSelection(state, bean.getId())
            }
            // Written after the limit check, so a refused tap stores 0 and the refresh redraws
            // that row as unchecked.
            bean.setCanOptional(currentState)
            view.refreshChecked()
        }
        // Recounts the selected gifts from the list after either branch rather than adjusting the
        // old count.
        val selectNum = ArrayList<BillDetailResponseBean.DataBean.CommodityPackagesBean.OrderCommodityUnitsBean.GiftListBean?>()
        giftList.forEach {
            if (it.isCanOptional()) {
                selectNum.add(it)
            }
        }
        this.selectedCount = selectNum.size
        titleView.text = String.format(
            resources.getString(R.string.vivoshop_gift_select_title),
            giftList.size,
            giftList[0].getAllOpCount(),
            selectedCount
        )
    }

    fun cancelHighlight() {
        if (!canHighlight) {
            scope.cancel()
        }
    }

    companion object {
        /**
         * A state of 1 is reported as select; any other value is reported as unselect.
         */
        private fun reportSelection(state: Int, skuId: String) {
            app.stats.VivoDataReportUtils.reportEvent(
                1,
                "083|004|01|077",
                maps.MapUtils.of("sku_id", skuId, "action", if (state == 1) "select" else "unselect")
            )
        }

        /**
         * Fades the title and rows from the highlight color to the normal color over
         * animationDuration. canHighlight is set back to true as soon as the animators start, not
         * when they finish.
         */
        private fun flashBackground(
            giftSelectGroupView: GiftSelectGroupView,
            itemsContainer: LinearLayout,
            titleView: TextView
        ) {
            val highlightBgColor = giftSelectGroupView.resources.getColor(R.color.vivoshop_color_17ff0c53)
            val normalBgColor = giftSelectGroupView.resources.getColor(R.color.vivoshop_color_17ffffff)
            val objectAnimator = ObjectAnimator.ofArgb(itemsContainer, "backgroundColor", highlightBgColor, normalBgColor)
            objectAnimator.duration = giftSelectGroupView.animationDuration
            objectAnimator.start()
            val titleAnimator = ObjectAnimator.ofArgb(titleView, "backgroundColor", highlightBgColor, normalBgColor)
            titleAnimator.duration = giftSelectGroupView.animationDuration
            titleAnimator.start()
            giftSelectGroupView.canHighlight = true
        }
    }

    /**
     * The tint is applied on every call, even while an earlier fade is still pending.
     */
    fun highlight() {
        titleView.setBackgroundColor(resources.getColor(R.color.vivoshop_color_17ff0c53))
        itemsContainer.setBackgroundColor(resources.getColor(R.color.vivoshop_color_17ff0c53))
        if (canHighlight) {
            // The coroutine clears canHighlight, waits highlightDelayMs (2000 ms), and then starts
            // the fade on the main thread.
            scope.launch {
                disableHighlight()
                delay(highlightDelayMs)
                flashBackground(this@GiftSelectGroupView, itemsContainer, titleView)
            }
        }
    }

    /**
     * Returns the count as of construction or the latest onGiftSelected call.
     */
    fun getSelectedCount(): Int {
        return selectedCount
    }

    fun disableHighlight() {
        canHighlight = false
    }
}
