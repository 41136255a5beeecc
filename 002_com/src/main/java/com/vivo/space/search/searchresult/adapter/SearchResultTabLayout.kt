/*
 * A horizontal tab strip plus a filter button that decides which child result fragment is shown.
 * updateTabList loads the tabs and the result wrapper, selects the tab whose position field is 0,
 * grows the nullable childFragments slots and shows slot 0. Later tab clicks from the adapter go
 * through resetTabSelection, changeFragment and smoothToTarget. Children are created lazily inside
 * one FragmentManager transaction that hides the others and shows the target, so
 * setFragmentManager must come first. Filter visibility and icon colours follow the selected tab's
 * filter and order data, and an EventBus subscription from init to destroy re-checks visibility on
 * request.
 */
package com.vivo.space.search.searchresult.adapter

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PcModeUtils
import com.vivo.space.lib.widget.HorizonSlideRecycleView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVButton
import com.vivo.space.search.R
import com.vivo.space.search.databinding.SpaceSearchResultTabLayoutBinding
import com.vivo.space.search.searchresult.SearchResultChildFragment
import com.vivo.space.search.searchresult.SearchResultChildWrapper
import com.vivo.space.search.searchresult.SearchResultFragment
import com.vivo.space.search.searchresult.SearchResultTabUIBean
import com.vivo.space.search.searchresult.SearchResultWrapper
import app.stats.VivoDataReportUtils as DataReportUtils
import app.drawable.DrawableUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.screen.ScreenSizeUtil
import app.data2.IntValue
import searchevent.TabSwitchEvent
import search.report.SearchReporter
import search.state.SearchWordState
import app.device.SystemInfoUtils
import java.util.HashMap
import kotlin.math.abs

/**
 * The layout inflates its children into itself during construction, so every view field is set
 * before any method runs.
 */
class SearchResultTabLayout @JvmOverloads constructor(cns: Context, attrs: AttributeSet) : SpaceConstraintLayout(cns, attrs, 0) {

    companion object {
        private const val TAG = "SearchResultTabLayout"
        /**
         * Slot 0 is also the slot updateTabList always shows first.
         */
        const val DEFAULT_INDEX = 0

        // For the tab click listener and the click dispatchers, which are Java.
        @JvmStatic
        fun resetTabSelection(layout: SearchResultTabLayout) = layout.resetTabSelection()

        @JvmStatic
        fun getSearchResultWrapper(layout: SearchResultTabLayout): SearchResultWrapper? = layout.searchResultWrapper

        @JvmStatic
        fun getSelectedButtons(layout: SearchResultTabLayout): ArrayList<SpaceVButton> = layout.selectedButtons

        @JvmStatic
        fun smoothToTarget(layout: SearchResultTabLayout, clickIndex: Int) = layout.smoothToTarget(clickIndex)

        @JvmStatic
        fun changeFragment(layout: SearchResultTabLayout, clickIndex: Int) = layout.changeFragment(clickIndex)

        /** The filter button's click. */
        @JvmStatic
        fun handleClick(layout: SearchResultTabLayout) {
            LogUtils.debug(TAG, "filterLayout click")
            // setClickFilterCallback must be called before the first filter click; otherwise
            // reading the lateinit property throws, and this method does not catch it.
            layout.clickFilterCallback.onFilterClick()
        }
    }

    /**
     * Index into childFragments of the child being shown. It starts at 0, so changeFragment(0)
     * does nothing until another tab has been chosen.
     */
    private var currentIndex = 0

    private lateinit var adapter: SearchResultTabAdapter

    /**
     * Backing list for the adapter. updateTabList refills it in place, and its isSelected flags
     * are the selection state the chips draw.
     */
    internal val tabList = ArrayList<SearchResultTabUIBean>()

    /**
     * Filled by the adapter whenever it binds a selected chip. Java callers read it through
     * getSelectedButtons.
     */
    internal val selectedButtons = ArrayList<SpaceVButton>()

    private val tabRecyclerView: HorizonSlideRecycleView

    private val filterLayout: SpaceConstraintLayout

    private val filterIcon: SpaceImageView

    private val filterBackgroundLayout: SpaceConstraintLayout

    /**
     * Corner radius of the filter background drawable.
     */
    private val cornerRadius = resources.getDimensionPixelSize(LibR.dimen.dp24)

    /**
     * Subtracted from the screen width before it is split among the tabs in adjustChildWidth.
     */
    private val reservedWidth = resources.getDimensionPixelSize(LibR.dimen.dp53)

    /**
     * Left inset of the first tab in normal mode, and of every tab on large screens. It is also
     * used in the width formula.
     */
    private val edgeOffset = resources.getDimensionPixelSize(LibR.dimen.dp16)

    /**
     * Left inset of every tab after the first in normal mode.
     */
    private val itemOffset = resources.getDimensionPixelSize(LibR.dimen.dp12)

    private lateinit var clickFilterCallback: SearchResultFragment.ClickFilterCallback

    /**
     * Kept so that onConfigurationChanged can redraw the icon in the same state.
     */
    private var filterSelected = false // 默认未选中

    /**
     * Set by updateTabList. While it is null, filter visibility and selected-tab bookkeeping do
     * nothing.
     */
    private var searchResultWrapper: SearchResultWrapper? = null // 保存数据源

    init {

        // Inflating with attachToRoot true adds the children to this view, and bind then looks
        // them up from it.
        val binding = SpaceSearchResultTabLayoutBinding.bind(
            LayoutInflater.from(cns).inflate(R.layout.space_search_result_tab_layout, this, true)
        )

        tabRecyclerView = binding.recycleView
        filterLayout = binding.filterLayout
        filterIcon = binding.filterIv
        filterBackgroundLayout = binding.filterIvBg

        LibExtendHelper.setNightMode(0, filterBackgroundLayout)
        LibExtendHelper.setNightMode(0, filterIcon)

        // The adapter starts over the empty tabList; nothing shows until updateTabList fills it.
        adapter = SearchResultTabAdapter(this, tabList)
        tabRecyclerView.adapter = adapter
        tabRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Draws the unselected icon at start, because filterSelected begins false.
        updateFilterIconStyle(filterSelected)
        filterLayout.setOnClickListener { handleClick(this) }

        adjustRecyclerViewDecoration()

        fitNightMode()

        // Pairs with the unregister in destroy; onMessageEvent is the subscriber.
        EventBus.getDefault().register(this)
    }

    private fun adjustRecyclerViewDecoration() {
        val recyclerView = tabRecyclerView
        try {
            LogUtils.debug(TAG, "adjustRecyclerViewDecoration")
            // 清除已有的 ItemDecoration
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }

            val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, false)
            // Screen types above 1 take the large-screen branch, where every tab gets edgeOffset.
            // Otherwise the first tab gets edgeOffset and the rest get itemOffset.
            if (screenType > 1) {
                // 大屏模式
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // 每个item左侧添加边距
                        outRect.left = edgeOffset
                    }
                })
            } else {
                // 普通模式
                recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // A view being removed can report NO_POSITION (-1). It falls into the else
                        // branch and gets itemOffset.
                        val position = parent.getChildAdapterPosition(view)
                        if (position == 0) {
                            // 第一个item左侧添加边距
                            outRect.left = edgeOffset
                        } else {
                            // 其他item左侧添加边距
                            outRect.left = itemOffset
                        }
                    }
                })
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "adjustRecyclerViewDecoration error", e)
        }
    }

    private fun fitNightMode() {
        // If the night-mode check throws, the method returns without touching the background.
        val isNightMode = try {
            LibExtendHelper.isContextNightMode(context)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "fitNightMode error", e)
            return
        }
        try {
            if (isNightMode) {
                filterLayout.setDrawableBackground(context.resources.getDrawable(R.drawable.space_search_result_filter_layout_dark_bg))
            } else {
                filterLayout.setDrawableBackground(context.resources.getDrawable(R.drawable.space_search_filter_layout_bg))
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "fitNightMode error", e)
        }
    }

    /**
     * The argument is a tab type used as the key into childFragmentDataMap, not a list index. The
     * button is VISIBLE when that type's data has a filter or an order item. It is INVISIBLE,
     * still taking its space, when the data has neither or the entry is missing. With no wrapper,
     * visibility stays as it was.
     */
    private fun setFilterLayoutVisibility(type: Int) {
        try {
            val wrapper = searchResultWrapper ?: return
            val data = wrapper.childFragmentDataMap?.get(type)
            val resultVisibility: Int
            if (data?.filterItem != null
                || data?.orderItem != null) {
                resultVisibility = View.VISIBLE
                LogUtils.debug(TAG, "setFilterLayoutVisibility VISIBLE pageIndex = " + type)
            } else {
                resultVisibility = View.INVISIBLE
                LogUtils.debug(TAG, "setFilterLayoutVisibility INVISIBLE pageIndex = " + type)
            }

            filterLayout.visibility = resultVisibility
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "setFilterLayoutVisibility error", e)
        }
    }

    /**
     * Stores the state first, then rebuilds the rounded background and tints the icon. Each picks
     * a palette by the model-name check and a colour by selection and night mode. On any failure
     * the rest is skipped and logged, but filterSelected has already changed.
     */
    internal fun updateFilterIconStyle(isSelected: Boolean) {
        // 更新筛选图标的背景和颜色
        try {
            filterSelected = isSelected

            LogUtils.debug(TAG, "filterIconLayoutStyle select " + isSelected)

            val isInNightMode = LibExtendHelper.isContextNightMode(context)
            val isIqoo = SystemInfoUtils.isIqooDeviceByModelName()

            filterBackgroundLayout.setDrawableBackground(
                if (isIqoo) {
                    DrawableUtil.createColoredCornerDrawable(
                        Color.WHITE,
                        cornerRadius,
                        cornerRadius,
                        if (!isSelected) (if (isInNightMode) "#1e1e1e" else "#ebebeb")
                        else (if (isInNightMode) "#1AF1BB30" else "#1AFFB433")
                    )
                } else {
                    DrawableUtil.createColoredCornerDrawable(
                        Color.WHITE,
                        cornerRadius,
                        cornerRadius,
                        if (!isSelected) (if (isInNightMode) "#e61e1e1e" else "#ebebeb")
                        else (if (isInNightMode) "#33546fff" else "#1a415fff")
                    )
                }
            )

            var color = if (SystemInfoUtils.isIqooDeviceByModelName()) {
                if (isSelected) {
                    if (isInNightMode) "#F1BB30" else "#F0B419"
                } else {
                    if (isInNightMode) "#e6ffffff" else "#959595"
                }
            } else {
                if (isSelected) {
                    if (isInNightMode) "#546fff" else "#415fff"
                } else {
                    if (isInNightMode) "#e6ffffff" else "#959595"
                }
            }

            var colorRes = LibR.color.color_959595
            try {
                // A parse failure is swallowed and leaves colorRes at its initial value for the
                // tint.
                colorRes = Color.parseColor(color)
            } catch (_: Exception) {
            }

            filterIcon.setColorFilter(colorRes, PorterDuff.Mode.SRC_IN)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "filterIconLayoutStyle error", e)
        }
    }

    /**
     * One nullable slot per tab index, where null means not created yet. updateTabList only ever
     * grows it, and destroy empties it.
     */
    private val childFragments = ArrayList<SearchResultChildFragment?>()

    // 添加Fragment管理器引用
    private var fragmentManager: FragmentManager? = null

    /**
     * Must be called before any tab is shown; without it every transaction method logs and
     * returns.
     */
    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Negative indices are ignored, and choosing the index already shown does nothing. A new index
     * posts TabSwitchEvent, shows that child, updates filter visibility, recomputes the filter
     * icon state and reports the click, in that order.
     */
    internal fun changeFragment(clickIndex: Int) {
        LogUtils.debug(TAG,"changeFragment and clickIndex = " + clickIndex)
        if (clickIndex < 0) return
        LogUtils.debug(TAG,"changeFragment and showFragmentIndex = "
                + currentIndex + ", clickIndex = " + clickIndex)
        if (currentIndex != clickIndex) {

            // 切换标签页，刷新筛选
            EventBus.getDefault().post(TabSwitchEvent())

            // 在目标位置创建或获取Fragment
            showChildFragment(clickIndex)

            // 隐藏/显示筛选按钮
            setFilterLayoutVisibility(tabList[clickIndex].type)

            var searchResultChildWrapper: SearchResultChildWrapper?
            val currentChildWrapper = searchResultWrapper?.tabInfoList?.let { tabInfoList ->
                val currentType = tabInfoList.lastOrNull { it.isSelected }?.type ?: 0
                searchResultWrapper?.childFragmentDataMap?.get(currentType)
            }

            searchResultChildWrapper = currentChildWrapper

            // A filter counts as active only when its selected filterId is above 1, and the order
            // list is consulted only when no filter is active. For example, filterId 1 with order
            // filterId 3 gives true, while filterId 0 with no selected order gives false.
            val filterId = searchResultChildWrapper?.filterItem?.filterInfos?.firstOrNull { it.isSelected }?.filterId ?: 0
            var orderFilterId = 0
            if (filterId <= 1) {
                // 没有选中筛选条件
                orderFilterId = searchResultChildWrapper?.orderItem?.filterInfos?.firstOrNull { it.isSelected }?.filterId ?: 0
            }
            val filterSelected = if (filterId > 1 || orderFilterId > 1) true else false
            updateFilterIconStyle(filterSelected)

            reportTabClick()
        }
    }

    /**
     * clickIndex must be a valid slot, or the list lookup throws. An existing child is first
     * handed the current wrapper through setFirstPageData. A missing child is created with the
     * wrapper, added to the container in the caller's transaction with tag frag_<index>, and
     * stored in its slot. The caller commits.
     */
    private fun getOrCreateChildFragment(clickIndex: Int, transaction: FragmentTransaction): SearchResultChildFragment {
        childFragments.get(clickIndex)?.setFirstPageData(searchResultWrapper)

        // 尝试获取已存在的Fragment
        var targetFragment = childFragments[clickIndex]

        // 如果Fragment不存在，则创建它
        if (targetFragment == null) {
            LogUtils.debug(TAG,"showChildFragment Lazy creating fragment at position $clickIndex")

            val searchResultWrapperToChild: SearchResultWrapper? = searchResultWrapper

            targetFragment = SearchResultChildFragment.newInstance(searchResultWrapperToChild)

            transaction.add(R.id.search_result_child_fragment, targetFragment, "frag_$clickIndex")

            childFragments.set(clickIndex, targetFragment)
        }

        return targetFragment
    }

    /**
     * Copies the first flagged entry of the wrapper's tabInfoList into selectTabData. When none is
     * flagged, the previous value stays.
     */
    private fun setSelectedTabData() {
        try {
            LogUtils.debug(TAG, "setSelectedTabData start")

            val selectedData = searchResultWrapper?.tabInfoList?.firstOrNull { it.isSelected }

            if (selectedData != null) {
                searchResultWrapper?.selectTabData = selectedData
                LogUtils.debug(TAG, "setSelectedTabData finish selected title = ${selectedData.title}")
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "setSelectedTabData error", e)
        }
    }


    /**
     * currentIndex is clamped to the last slot when pageIndex is past the end; for example,
     * pageIndex 5 with 3 slots gives 2. A single transaction hides every created child, refreshes
     * selectTabData, then gets or creates the target and shows it. After the commit, the method
     * updates filter visibility and reports a page load. Errors are logged only at debug level.
     */
    private fun showChildFragment(pageIndex: Int) {
        try {
            LogUtils.debug(TAG,"showChildFragment pageIndex = " + pageIndex
                    + " and childFragments.size = " + childFragments.size
                    + " index " + currentIndex)
            // 保存当前索引并更新新索引
            currentIndex = pageIndex
            if (pageIndex >= childFragments.size) {
                currentIndex = childFragments.size - 1
            }

            // With no fragment manager, currentIndex has already changed but nothing is shown.
            val transaction = fragmentManager?.beginTransaction()

            if (transaction == null) {
                LogUtils.error(TAG,"showChildFragment Fragment transaction initialization failed")
                return
            }

            // 隐藏所有已创建的Fragment
            childFragments.forEachIndexed { index, fragment ->
                if (fragment != null) {
                    transaction.hide(fragment)
                    LogUtils.debug(TAG,"showChildFragment hiding fragment at index $index")
                }
            }

            // selectTabData must be set before the child takes the wrapper (its tab type) and
            // before the page-load report, which reads its title.
            setSelectedTabData()

            // 显示目标Fragment
            val targetFragment = getOrCreateChildFragment(currentIndex, transaction)

            LogUtils.debug(TAG,"showChildFragment at index $currentIndex")
            transaction.show(targetFragment)

            // 一次性提交事务
            transaction.commitAllowingStateLoss()

            // Commit is asynchronous, so a child added by this transaction normally has no view
            // yet and is only shown, not reloaded here. A reused child that updateTabList marked
            // not loaded is reset and reloaded: slot 0 through initData (the search's first page,
            // as a new child shows it), the others through loadData.
            val forceRefresh = !targetFragment.isLoaded
            LogUtils.debug(TAG,"showChildFragment at index $currentIndex forceRefresh = $forceRefresh")
            if (forceRefresh) {
                // A child whose view does not exist yet is only logged here.
                if (targetFragment.isViewCreated) {
                    targetFragment.resetDataStatus()
                    LogUtils.debug(TAG,"showChildFragment targetFragment.isInit = true forceRefresh = true")
                    if (currentIndex == 0) {
                        targetFragment.initData()
                    } else {
                        targetFragment.loadData()
                    }
                } else {
                    LogUtils.debug(TAG,"showChildFragment targetFragment.isInit = false forceRefresh = true")
                }
            }

            // Looks up visibility by the tab type at pageIndex, which is the map key
            // setFilterLayoutVisibility expects.
            setFilterLayoutVisibility(tabList[pageIndex].type)


            SearchReporter.reportSearchResultPageLoad(
                searchResultWrapper?.selectTabData?.title,
                SearchWordState.getInstance().source,
                SearchWordState.getInstance().extra
            )
        } catch (e : Exception) {
            LogUtils.debugWithThrowable(TAG, "showChildFragment error", e)
        }
    }

    /**
     * 显示fragment
     */
    fun showFragmentWithTransaction() {
        // Shows only the child at currentIndex in one commit. The other children keep their
        // current state; only a log line is written for them.
        try {
            val transaction = fragmentManager?.beginTransaction()

            if (transaction == null) {
                LogUtils.error(TAG,"showFragmentWithTransaction Fragment transaction initialization failed")
                return
            }

            childFragments.forEachIndexed { index, fragment ->
                if (fragment != null) {
                    if (index == currentIndex) {
                        transaction.show(fragment)
                        LogUtils.debug(TAG,"showChildFragment showing fragment at index $index")
                    } else {
                        LogUtils.debug(TAG,"hideFragment hiding at index  $index")
                    }
                }
            }

            transaction.commitAllowingStateLoss()
        } catch (e : Throwable) {
            LogUtils.errorWithThrowable(TAG, "showFragmentWithTransaction error", e)
        }
    }

    /**
     * 隐藏fragment
     *
     */
    fun hideAllFragmentWithTransaction() {
        // Hides every created child in one commit without changing currentIndex, so
        // showFragmentWithTransaction can later bring back the same child.
        try {
            val transaction = fragmentManager?.beginTransaction()

            if (transaction == null) {
                LogUtils.error(TAG,"hideAllFragmentWithTransaction Fragment transaction initialization failed")
                return
            }

            childFragments.forEachIndexed { index, fragment ->
                if (fragment != null) {
                    transaction.hide(fragment)
                    LogUtils.debug(TAG,"showChildFragment hiding fragment at index $index")
                }
            }

            transaction.commitAllowingStateLoss()
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(TAG, "hideAllFragmentWithTransaction error", e)
        }
    }


    fun destroy() {
        try {
            // Only the references held here are dropped; the fragments are not removed from the
            // FragmentManager.
            EventBus.getDefault().unregister(this)
            // 清理Fragment引用，防止内存泄漏
            childFragments.clear()
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "destroy error", e)
        }
    }

    fun getCurrentFragment(): SearchResultChildFragment? {
        // Gives null when that slot's child was never created. The list must contain currentIndex.
        return childFragments[currentIndex]
    }

    /**
     * A null list is ignored and an empty list clears the tabs. The tab whose own position field is 0
     * is selected, not necessarily the first in the list. SearchWordState is updated before
     * reportTabClick reads it.
     */
    fun updateTabList(tabData: List<SearchResultTabUIBean>?, wrapper: SearchResultWrapper?) {
        if (tabData == null) return
        LogUtils.debug(TAG, "updateTabList size = " + tabData.size)
        tabList.clear()
        tabList.addAll(tabData)

        // The wrapper is replaced before the selection loop, so selectTabData is written onto the
        // new wrapper.
        searchResultWrapper = wrapper

        tabList.forEach { tab ->
            tab.isSelected = tab.position == 0
            if (tab.isSelected) {
                SearchWordState.getInstance().title = tab.title
                SearchWordState.getInstance().position = tab.type
                searchResultWrapper?.selectTabData = tab
            }
        }

        // Visibility is first set for the entry keyed by type 0. showChildFragment below sets it
        // again from slot 0's tab type.
        setFilterLayoutVisibility(0)
        reportTabClick()
        adapter.notifyDataSetChanged()

        // Slots only grow: 5 tabs with 3 slots append two nulls, and with fewer tabs the extra
        // slots remain.
        if (tabData.size > childFragments.size) {
            LogUtils.debug(TAG, "updateTabList tabList.size = "
                    + tabData.size + " and childFragments.size = " + childFragments.size)
            for (i in 0 until tabData.size - childFragments.size) {
                childFragments.add(null)
            }
        }

        // Marking every existing child not loaded makes each reused child reload with the new
        // wrapper when showChildFragment next shows it.
        childFragments.forEach { it?.markNotLoaded() }
        // Calling showChildFragment directly skips changeFragment's same-index check, so slot 0 is
        // shown even when currentIndex is already 0.
        showChildFragment(0)
    }

    /**
     * Reapplies everything that depends on night mode or screen size. The final rebind makes the
     * adapter recolour and resize every chip.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug(TAG, "onConfigurationChanged")
        updateFilterIconStyle(filterSelected)
        fitNightMode()
        adjustRecyclerViewDecoration()

        adapter.notifyDataSetChanged()
    }

    fun setClickFilterCallback(callback: SearchResultFragment.ClickFilterCallback) {
        clickFilterCallback = callback
    }

    /**
     * Splits the width into five tab widths. Large screens use (realWidth - 5*edgeOffset -
     * reservedWidth)/5. Normal mode raises widths under 1080 to 1080 unless desk mode is on, then
     * uses (width - edgeOffset - 4*itemOffset - reservedWidth)/5. For example, 1080, 48, 36 and
     * 159 give 729/5 = 145 px. Children without ConstraintLayout params are left unchanged.
     */
    internal fun adjustChildWidth(child: SpaceVButton) {
        try {
            val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
            val realWidth = ScreenSizeUtil.getRealScreenWidth(context)
            if (screenType > 1) {
                // 大屏模式
                val adjustWidth = (realWidth - edgeOffset * 5 - reservedWidth) / 5

                val layoutParams = child.layoutParams as? ConstraintLayout.LayoutParams ?: return
                LogUtils.debug(TAG, "adjustChildWidth large screen width = $realWidth and set child width = $adjustWidth")
                layoutParams.width = adjustWidth
                child.layoutParams = layoutParams
            } else {
                // 普通模式
                var width = realWidth
                if (realWidth < 1080 && !PcModeUtils.isDeskModeDisplay(context)) {
                    width = 1080
                }
                val adjustWidth = (width - edgeOffset * 1 - itemOffset * 4 - reservedWidth)  / 5

                val layoutParams = child.layoutParams as? ConstraintLayout.LayoutParams ?: return
                LogUtils.debug(TAG, "adjustChildWidth normal screen width = " + width + " and set child width = $adjustWidth")
                layoutParams.width = adjustWidth
                child.layoutParams = layoutParams
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "adjustRecyclerView", e)
        }
    }

    /**
     * Only clears the flags and does no rebind, so the caller must notify the adapter, as the chip
     * click does.
     */
    internal fun resetTabSelection() {
        tabList.forEach {
            it.isSelected = false
        }
    }

    /**
     * Scrolls by one average visible item width, leftward when the tab lies in the left half of
     * the visible range and rightward otherwise, and by 4/3 of that within one item of either
     * edge. Nothing scrolls when every item already fits. Example: width 1000, visible 2 to 6,
     * click 3 gives 200, then -200, then -266.
     */
    internal fun smoothToTarget(clickIndex: Int) {
        val recyclerView = tabRecyclerView
        try {
            LogUtils.debug(TAG, "smoothToTarget clickIndex = $clickIndex")

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            var totalItemCount = layoutManager.itemCount
            var visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1

            LogUtils.debug(TAG, "smoothToTarget firstVisibleItemPosition = " + firstVisibleItemPosition
                    + ",  lastVisibleItemPosition = " + lastVisibleItemPosition
                    + ",  totalItemCount = " + totalItemCount
                    + ", visibleItemCount = " + visibleItemCount
            )

            if (visibleItemCount >= totalItemCount) {
                return
            }

            var targetOffset = recyclerView.width / visibleItemCount
            if (clickIndex - firstVisibleItemPosition < visibleItemCount / 2) {
                targetOffset = -targetOffset
            }



            // 目标靠近可见区域左右边缘时，多移动一点（未显示的可显示）
            if (abs(clickIndex - firstVisibleItemPosition) <= 1 || abs(clickIndex - lastVisibleItemPosition) <= 1) {
                targetOffset = targetOffset * 4 / 3
            }
            LogUtils.debug(TAG, "smoothToTarget end clickIndex = $clickIndex and targetOffset = $targetOffset")

            recyclerView.smoothScrollBy(targetOffset, 0)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "smoothToTarget error", e)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IntValue) {
        try {
            // 响应filter消息，显示对应的filter
            LogUtils.debug(TAG, "FilterShowEvent currentType = " + event.value)
            val currentType = searchResultWrapper?.selectTabData?.type
            if (currentType != null && currentType == event.value) {
                LogUtils.debug(TAG, "FilterShowEvent currentType = " + event.value + " and notify filterLayout visiable")
                setFilterLayoutVisibility(event.value)
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "FilterShowEvent error", e)
        }
    }

    private fun reportTabClick() {
        // Reads SearchWordState at call time, so its title must already be set, as updateTabList
        // does. Failures are logged and never thrown.
        try {
            LogUtils.debug(TAG, "reportTabClick")

            val params = HashMap<String, String?>()
            params["keyword"] = SearchWordState.getInstance().source
            params["reqid"] = SearchWordState.getSavedKeyword()
            params["source"] = SearchWordState.getInstance().extra
            params["source_type"] = SearchSourceHelper.getSourceType()
            params["tab_name"] = SearchWordState.getInstance().title
            DataReportUtils.reportTraceImmediateEvent(1, "032|014|01|077", params)
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "reportTabClick error", e)
        }
    }
}
