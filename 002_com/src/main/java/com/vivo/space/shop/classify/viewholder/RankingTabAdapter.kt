/*
 * Binds the horizontal tab strip of a ranking floor from rankingProduct.tabs. Each tab is sized to
 * its measured width plus padding and coloured by its selection state and night mode. Selection
 * lives in each bean's isSelected flag. onTabClicked moves that flag, notifies the listener,
 * redraws the affected tabs, posts a RankingRefreshRunnable and reports a click event.
 * scrollToPosition centres a tab: it does so at once when the tab is visible, or jumps first and
 * centres after the next layout. Both rely on the RecyclerView captured in
 * onAttachedToRecyclerView, which is null while the adapter is detached.
 */
package com.vivo.space.shop.classify.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.payment.widget.RecyclerViewQuickAdapter
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.classify.uibean.ShopRankingProductUIBean
import com.vivo.space.shop.classify.uibean.ShopRankingTabDataBean
import com.vivo.space.shop.databinding.VivoshopClassifyRankingProductTabItemBinding
import java.util.HashMap
import app.shop.listener.ShopRankingProductListener
import app.shop.listener.RankingRefreshRunnable
import app.shop.listener.RankingTabClickListener
import app.shop.listener.RecyclerScrollRunnable
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils

/**
 * A null tabs list becomes an empty item list, so the adapter shows no tabs rather than failing.
 */
class RankingTabAdapter(
    private val rankingProduct: ShopRankingProductUIBean,
    private val listener: ShopRankingProductListener
) : RecyclerViewQuickAdapter<ShopRankingTabDataBean>(rankingProduct.tabs ?: emptyList()) {

    companion object{
        private const val TAG = "RankingTabAdapter"
        const val DEFAULT_TYPE = 0
        /**
         * Both paddings are resolved once, when the companion is initialised, and are added to
         * each tab's measured width in bindItem.
         */
        private val tabPaddingSmall = ResourceUtils.getDimensionPixelSize(R.dimen.dp3, BaseApplication.getInstance())
        private val tabPaddingLarge = ResourceUtils.getDimensionPixelSize(R.dimen.dp6, BaseApplication.getInstance())

        @JvmStatic
        fun onTabClicked(
            tabBean: ShopRankingTabDataBean,
            position: Int,
            rankingTabAdapter: RankingTabAdapter
        ) {
            // Clicking the tab that is already selected does nothing: there is no callback, redraw
            // or report.
            if (!tabBean.isSelected) {
                var targetPosition = -1  // 先初始化为无效值
                // One pass records the index of the previously selected tab and leaves only the
                // clicked index selected. Example: tabs 0 to 3 with tab 1 selected; a click on 3
                // gives targetPosition 1, and tabs 1 and 3 are redrawn.
                rankingTabAdapter.items.forEachIndexed { index, item ->
                    if (item.isSelected) {
                        targetPosition = index
                    }
                    item.isSelected = index == position
                }
                // The listener runs after the flags are updated but before the tabs are redrawn.
                rankingTabAdapter.listener.onProductSelected(position, rankingTabAdapter.rankingProduct)
                if (targetPosition >= 0) {
                    rankingTabAdapter.notifyItemChanged(targetPosition)
                }
                rankingTabAdapter.notifyItemChanged(position)

                // Nothing is posted when the adapter is detached, because recyclerView is then
                // null.
                rankingTabAdapter.recyclerView?.post(RankingRefreshRunnable(rankingTabAdapter, position))

                // The click event sends the tab index as position, the tab's name as sub_tab and
                // the page's current tab as tab_name. spu_id and statPos are empty and click_Pos
                // is fixed at "1".
                val dataMap = HashMap<String, String>()
                dataMap["click_Pos"] = "1"
                dataMap["spu_id"] = ""
                dataMap["position"] = "$position"
                dataMap["statPos"] = ""
                dataMap["sub_tab"] = tabBean.name?:""
                dataMap["tab_name"] = rankingTabAdapter.rankingProduct.currentTabName?:""
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "022|011|01|077",
                    dataMap
                )
            }
        }

        /**
         * Runs one frame after scrollToPositionWithOffset so the target view has been laid out. If
         * it is still not found, no scroll happens.
         */
        fun scrollToCenterAfterLayout(
            layoutManager: LinearLayoutManager,
            index: Int,
            rankingTabAdapter: RankingTabAdapter,
            targetRecyclerView: RecyclerView,
            animate: Boolean,
        ) {
            val view = layoutManager.findViewByPosition(index)
            LogUtils.debug(
                TAG,
                "scrollToCenter outside targetView =$view"
            )
            if (view != null) {
                centerVisibleView(targetRecyclerView, view, animate)
            }
        }

        private fun centerVisibleView(
            targetRecyclerView: RecyclerView,
            view: View,
            animate: Boolean
        ) {
            // Example: width 1000, view left 800 and width 100 give a centre of 850, so the
            // distance is -350. A negative value means the view sits right of the centre.
            val recyclerCenter: Int = targetRecyclerView.width / 2
            val viewCenter: Int = view.left + view.width / 2
            val scrollDistance = recyclerCenter - viewCenter
            LogUtils.debug(TAG, "centerVisibleView  scrollDistance = $scrollDistance")
            // Offsets of 1 px or less are ignored, so an already centred tab is not scrolled.
            if (Math.abs(scrollDistance) > 1) {
                targetRecyclerView.post(
                    RecyclerScrollRunnable(animate, targetRecyclerView, scrollDistance)
                )
            }
        }
    }


    /**
     * Set on attach and cleared on detach. It is read by onTabClicked and scrollToPosition.
     */
    private var recyclerView: RecyclerView? = null

    override fun bindItem(vh: RecyclerViewQuickAdapter.VH, item: ShopRankingTabDataBean, position: Int) {
        val binding = VivoshopClassifyRankingProductTabItemBinding.bind(vh.itemView)
        binding.tabName.text = item.name
        // The selected style is applied before measuring, so the width below is taken in that
        // style. The tab is then restyled by its real state further down.
        binding.tabName.applySelectedStyle()

        // 测量并更新宽度
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(
                (1 shl 30) - 1,
                View.MeasureSpec.AT_MOST
            )
        // Width is AT_MOST the largest size a MeasureSpec can hold, 2^30 − 1, and height is
        // unspecified. The root therefore reports its natural, unclipped width.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.root.measure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = binding.root.measuredWidth
        LogUtils.debug(TAG, "resetItemWidth position=$position  measuredWidth=${binding.root.measuredWidth}")
        val params = binding.root.layoutParams as RecyclerView.LayoutParams
        // Rows with more than four tabs get the smaller padding. For example, a measured width of
        // 120 px becomes 120 + tabPaddingSmall.
        if (itemCount > 4){
           params.width = measuredWidth + tabPaddingSmall
        }else{
            params.width = measuredWidth + tabPaddingLarge
        }
        binding.root.setLayoutParams(params)



        // Four colour cases come from selected or unselected crossed with day or night. They must
        // all be set because a recycled view keeps its previous colour.
        if (item.isSelected) {
            binding.tabName.applySelectedStyle()
            if (!LibExtendHelper.isContextNightMode(vh.itemView.context)) {
                binding.tabName.setTextColor(ResourceUtils.getColor2(R.color.color_000000))
            } else {
                binding.tabName.setTextColor(ResourceUtils.getColor2(R.color.color_ffffff))
            }
        } else {
            binding.tabName.applyUnselectedStyle()
            if (!LibExtendHelper.isContextNightMode(vh.itemView.context)) {
                binding.tabName.setTextColor(ResourceUtils.getColor2(R.color.color_99000000))
            } else {
                binding.tabName.setTextColor(ResourceUtils.getColor2(R.color.color_80ffffff))
            }
        }
        // A new listener is made on each bind and captures that bind's item and position.
        binding.root.setOnClickListener(RankingTabClickListener(item,position,this))
    }

    override fun getItemLayout(viewType: Int): Int {
        return com.vivo.space.shop.R.layout.vivoshop_classify_ranking_product_tab_item
    }

    /**
     * Does nothing while detached or when the layout manager is not a LinearLayoutManager.
     */
    fun scrollToPosition(index: Int, animate: Boolean) {
        LogUtils.debug(TAG, "scrollToPosition position = $index animate = $animate")
        val recyclerView = this.recyclerView ?: return
        LogUtils.debug(TAG, "RecyclerView tag = ${recyclerView.tag}")
        val layoutManager =
            recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        LogUtils.debug(
            TAG,
            "scrollToCenter selectedIndex =$index"
        )
        if (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            val view = layoutManager.findViewByPosition(index)
            LogUtils.debug(
                TAG,
                "scrollToCenter inside targetView =$view"
            )
            if (view != null) {
                centerVisibleView(recyclerView, view, animate)
            }
        } else {
            // Brings the off-screen tab to the start first, because findViewByPosition only
            // returns views that are laid out. Centring waits for the posted callback.
            layoutManager.scrollToPositionWithOffset(index, 0)
            recyclerView.post {
                scrollToCenterAfterLayout(
                    layoutManager,
                    index,
                    this,
                    recyclerView,
                    animate
                )
            }
        }
    }

    /**
     * Keeps the host so companion helpers and scrolling can reach it.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
