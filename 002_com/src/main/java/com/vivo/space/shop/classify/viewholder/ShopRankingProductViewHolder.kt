/*
 * Shows a ranking floor whose top part is a horizontal strip of tabs. The first bindItem call
 * builds the RankingTabAdapter and configures the strip once. Every bind then works out the
 * selected tab and hands the tab list to the adapter. When pendingRefresh is set, it also posts a
 * scroll to that tab after layout. Tapping a tab goes through changeTab, which records the new
 * index and reports it, with the current bean, to the listener set by setListener.
 * selectedTabIndex is shared by binding, tab taps and the posted scroll.
 */
package com.vivo.space.shop.classify.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.R
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean
import com.vivo.space.shop.classify.uibean.ShopRankingProductUIBean
import com.vivo.space.shop.classify.uibean.ShopRankingTabDataBean
import com.vivo.space.shop.databinding.VivoshopClassifyRankingProductFloorBinding
import app.dimen.ResourceUtils
import shop.classify.tab.RankingProductClickListener
import com.vivo.space.lib.R as LibR

class ShopRankingProductViewHolder(itemView: View) :
    ShopBaseViewHolder<ShopRankingProductUIBean>(itemView) {
    private val binding = VivoshopClassifyRankingProductFloorBinding.bind(itemView)
    private var bound = false
    /**
     * Created on the first bind. Calling scrollToTab before any bindItem call throws, because this
     * property is still uninitialised.
     */
    private lateinit var tabAdapter: RankingTabAdapter
    private var listener: RankingProductClickListener? = null
    private var bean: ShopRankingProductUIBean? = null
    /**
     * Starts at NO_POSITION and keeps its last value when a bind brings a null or empty tab list.
     */
    private var selectedTabIndex = RecyclerView.NO_POSITION

    override fun bindItem(bean: ShopRankingProductUIBean) {
        val rankingBean = bean
        this.bean = rankingBean
        if (!bound) {
            bound = true
            // The adapter is built from the first bean only. Later binds pass their tabs through
            // setItems below.
            tabAdapter = RankingTabAdapter(rankingBean) { index, _ ->
                changeTab(index)
            }
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager.isItemPrefetchEnabled = true
            // Lets the horizontal strip prefetch up to 20 tabs while it is nested in the outer
            // list.
            layoutManager.initialPrefetchItemCount = 20
            binding.topProductTab.apply {
                tag = "RakingProductRV"
                // With no item animator, the full refresh after each bind redraws the tabs without
                // animation.
                itemAnimator = null
                setHasFixedSize(true)
                overScrollMode = View.OVER_SCROLL_NEVER
                this.layoutManager = layoutManager
                adapter = tabAdapter
                addItemDecoration(RankingItemDecorator())
            }
        }
        val tabs = rankingBean.tabs
        if (!tabs.isNullOrEmpty()) {
            // The first tab flagged isSelected wins, so flags [false, true, true] give index 1. If
            // none is flagged, tab 0 is flagged in the bean's own data and used.
            val index = tabs.indexOfFirst { item ->
                item?.isSelected == true
            }
            // 如果没有选中项，默认选中第一个
            if (index == RecyclerView.NO_POSITION) {
                tabs[0].isSelected = true
                selectedTabIndex = 0
            } else {
                selectedTabIndex = index
            }
        }

        tabAdapter.setItems(rankingBean.tabs ?: emptyList())
        tabAdapter.notifyDataSetChanged()
        if (pendingRefresh) {
            // 等列表布局完成后再滚动到选中的标签
            binding.topProductTab.post { runPostedTask(this) }
        }

    }

    private fun changeTab(selectedIndex: Int) {
        LogUtils.debug(TAG, "selectedIndex = $selectedIndex")
        selectedTabIndex = selectedIndex
        LogUtils.debug(
            TAG,
            "changeTab selectedTabIndex = $selectedIndex listener = $listener"
        )
        // Nothing is reported while no listener is set. The bean passed is the one from the latest
        // bind.
        listener?.onProductSelected(selectedTabIndex, bean)
    }

    fun setListener(listener: RankingProductClickListener?) {
        this.listener = listener
    }

    fun scrollToTab(index: Int) {
        tabAdapter.scrollToPosition(index, false)
    }

    companion object {
        private const val TAG = "ShopRankingProductViewHolder"

        /** The posted scroll to the selected tab, once the tab items are laid out. */
        @JvmStatic
        fun runPostedTask(holder: ShopRankingProductViewHolder) {
            LogUtils.debug(TAG, "bindData scrollToPosition selectedTabIndex = ${holder.selectedTabIndex}")
            holder.scrollToTab(holder.selectedTabIndex)
        }
        /**
         * Spacing values resolved once from the application context and shared by every holder.
         */
        private val itemDecoration =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, BaseApplication.getInstance())
        private val endSpace =
            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp4, BaseApplication.getInstance())
        val creator =
            SmartRecyclerViewBaseViewHolder.DefaultFactory(
                ShopRankingProductViewHolder::class.java,
                R.layout.vivoshop_classify_ranking_product_floor,
                ShopRankingProductUIBean::class.java
            )
    }
}
