/*
 * Shows the all-results search tab as one vertical list whose rows come from the activity-scoped
 * SearchViewModel, and keeps a masking layer, a tinted top background and a back-to-top button in
 * step with how far the list has scrolled. initView fetches the view model, bindViews builds the
 * adapter and scroll listener, and loadData copies the current result into dataList and registers
 * for EventBus. initListeners then collects actionFlow to reset or refill the list on later
 * searches. Scroll deltas accumulate in scrollDistance, which handleScrollOffset and
 * updateBackTopVisibility both read. MaskingSizeEvent posts resize the mask, and MaskingModeEvent
 * posts announce when hide mode flips.
 */
package com.vivo.space.search.fragment.searchresultfragment

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.space.appwidget.WidgetScreenUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.R
import com.vivo.space.search.data.SearchBaseMviFragment
import com.vivo.space.search.data.SearchDoubleProductItem
import com.vivo.space.search.data.SearchProductItem
import com.vivo.space.search.databinding.SpaceSearchResultAllListLayoutBinding
import com.vivo.space.search.news.holder.SearchForumTopicImgHolder
import com.vivo.space.search.news.holder.SearchForumTopicTxtHolder
import com.vivo.space.search.news.holder.SearchForumTopicVideoHolder
import com.vivo.space.search.news.holder.SearchHotWordHolder
import com.vivo.space.search.viewholder.SearchActivityViewHolder
import com.vivo.space.search.viewholder.SearchAppWordViewHolder
import com.vivo.space.search.viewholder.SearchAtomImageViewHolder
import com.vivo.space.search.viewholder.SearchAtomViewHolder
import com.vivo.space.search.viewholder.SearchBannerViewHolder
import com.vivo.space.search.viewholder.SearchBoardViewHolder
import com.vivo.space.search.viewholder.SearchDoubleProductViewHolder
import com.vivo.space.search.viewholder.SearchFAQViewHolder
import com.vivo.space.search.viewholder.SearchFloorFooterViewHolder
import com.vivo.space.search.viewholder.SearchFloorHeaderViewHolder
import com.vivo.space.search.viewholder.SearchFunctionViewHolder
import com.vivo.space.search.viewholder.SearchHaveAnswerViewHolder
import com.vivo.space.search.viewholder.SearchMoreProductViewHolder
import com.vivo.space.search.viewholder.SearchNoAnswerViewHolder
import com.vivo.space.search.viewholder.SearchPartsProductViewHolder
import com.vivo.space.search.viewholder.SearchProductViewHolder
import com.vivo.space.search.viewholder.SearchRecommendWordViewHolder
import com.vivo.space.search.viewholder.SearchSerialProductViewHolder
import com.vivo.space.search.viewholder.SearchUserViewHolder
import com.vivo.space.search.viewmodel.SearchViewModel
import com.vivo.space.search.widget.SearchOperateMaskingView
import display.ColumnUtils
import device.DeviceUtils as DisplayUtils
import event.MaskingModeEvent
import event.MaskingSizeEvent
import io.ClickReporter
import search.report.SearchReporter
import kotlinx.coroutines.launch
import masking.MaskingStateHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import searchstate.RequestIdHelper
import app.dimen.ResourceUtils
import state.ResultViewState

class SearchResultAllFragment : SearchBaseMviFragment() {
    private lateinit var viewBinding: SpaceSearchResultAllListLayoutBinding
    private var viewModel: SearchViewModel? = null
    private var adapter: SmartRecyclerViewBaseAdapter? = null
    /**
     * Running sum of every dy the scroll listener reports, in pixels; handleScrollOffset clamps it
     * at zero and snaps it back to the real offset near the top of the list.
     */
    private var scrollDistance = 0
    /**
     * Mirrors onResume and onPause so list visibility and exposure reporting know whether the page
     * is in front.
     */
    private var isResumed = false
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private val dataList = ArrayList<Any>()

    /**
     * Runs when a new search starts. It empties the rows, collapses the mask (a zero height and
     * offset hide it), posts a MaskingModeEvent with type 0 and hide mode off, and clears the
     * reported flag for the request id. Any exception is only logged.
     */
    override fun resetState() {
        dataList.clear()
        try {
            updateMaskingView(0, 0)
            EventBus.getDefault().post(MaskingModeEvent(0, false))
            RequestIdHelper.getInstance().setReported(false)
            // The recycler's views are removed and the adapter is reset only when it currently
            // shows child views.
            if (viewBinding.mainRecyclerView.childCount > 0) {
                viewBinding.mainRecyclerView.setVisibleToUser(isResumed)
                viewBinding.mainRecyclerView.removeAllViews()
                adapter?.setDataList(dataList)
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            LogUtils.error(SEARCH_RESULT_ALL_FRAGMENT, "resetStatusWhenReSearch error = ", e)
        }
    }

    /**
     * Returns 0; the content view is built in createContentView from the view binding instead.
     */
    override val layoutId: Int
        get() = 0

    override fun createContentView(): View {
        viewBinding = SpaceSearchResultAllListLayoutBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Swaps the product block between its single-column and double-column forms when column
     * changes are supported. It then rechecks the mask in hide mode and refreshes the adapter. It
     * returns early before the adapter exists or while the adapter has no items.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (adapter == null) {
            return
        }
        // The adapter's own item list is rewritten in place at the end, so the swap shows after
        // notifyDataSetChanged without calling setDataList.
        val data =
            adapter?.getItems() as ArrayList<Any?>?
        if (data == null || data.size <= 0) {
            return
        }
        if (DisplayUtils.supportsColumnChange()) {
            // Working copy, so indexOf and removeAll run on a snapshot before data is overwritten.
            val list = ArrayList<Any?>()
            list.addAll(data)
            // With two or more columns, the first single product marks where the block sits.
            // Example: rows [header, p1, p2, footer] get the double items inserted at index 1,
            // then p1 and p2 removed, giving [header, d1, footer].
            if (ColumnUtils.getColumnCount(activity) >= 2) {
                //查找1列商品数据在列表中的索引，在该位置插入2列商品数据；
                val productItems = viewModel?.resultWrapper?.searchResultProductBean?.productItems
                var productItem: SearchProductItem? = null
                if (productItems != null && productItems.size > 0) {
                    productItem = productItems[0]
                }
                if (productItem != null) {
                    // An index of -1 means the single products are not in the list, for instance
                    // because the double form is already shown, so the list is left unchanged.
                    val index = list.indexOf(productItem)
                    if (index >= 0) {
                        val doubleProductItems = viewModel?.resultWrapper?.searchResultProductBean?.doubleProductItems
                        if (doubleProductItems != null) {
                            list.addAll(index, doubleProductItems)
                        }
                        val productItemList = viewModel?.resultWrapper?.searchResultProductBean?.productItems
                        if (productItemList!=null){
                            list.removeAll(productItemList)
                        }
                    }
                }
            } else {
                //用1列商品数据替换2列商品数据；
                val doubleProductItem: SearchDoubleProductItem?
                val doubleProductItems = viewModel?.resultWrapper?.searchResultProductBean?.doubleProductItems
                doubleProductItem = if (doubleProductItems != null && doubleProductItems.size > 0) {
                    doubleProductItems[0]
                } else {
                    null
                }

                // 查找2列商品数据在列表中的索引，插入到索引位置；
                if (doubleProductItem != null) {
                    val index = list.indexOf(doubleProductItem)
                    if (index >= 0) {
                        val productItems = viewModel?.resultWrapper?.searchResultProductBean?.productItems
                        if (productItems != null){
                            list.addAll(index, productItems)
                        }
                        val doubleProductItems1 = viewModel?.resultWrapper?.searchResultProductBean?.doubleProductItems
                        if (doubleProductItems1!=null){
                            list.removeAll(doubleProductItems1)
                        }
                    }
                }
            }
            data.clear()
            data.addAll(list)
        }
        // In hide mode the mask is made visible again unless WidgetScreenUtils says it should be
        // hidden for this context.
        if (MaskingStateHolder.getInstance().isHideMode()) {
            val ctx = context
            if (ctx != null && WidgetScreenUtils.shouldHideMasking(ctx)) {
                viewBinding.backgroundMask.visibility = View.GONE
            } else {
                viewBinding.backgroundMask.visibility = View.VISIBLE
                viewBinding.backgroundMask.invalidate()
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.info(SEARCH_RESULT_ALL_FRAGMENT, "onDestroy")
        // Pairs with the register call made in loadData.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, loadData finds no result wrapper until initView assigns the view
        // model again.
        viewModel = null
    }

    /**
     * Positions the operating mask. A zero height or offset hides it, unchanged values skip the
     * redraw, and otherwise the new size and offset are stored and the view is invalidated. When
     * WidgetScreenUtils says to hide the mask, non-zero values are still stored but the view stays
     * gone.
     */
    private fun updateMaskingView(height: Int, offset: Int) {
        val maskingView = viewBinding.backgroundMask as SearchOperateMaskingView
        if (maskingView.context != null && WidgetScreenUtils.shouldHideMasking(maskingView.context)) {
            if (height != 0 && offset != 0) {
                maskingView.updateMaskingHeight(height)
                maskingView.updateMaskingOffset(offset)
            }
            maskingView.visibility = View.GONE
            return
        }
        maskingView.visibility = View.VISIBLE
        if (height == 0 || offset == 0) {
            maskingView.visibility = View.GONE
            return
        }
        maskingView.visibility = View.VISIBLE
        // 尺寸未变化时无需重绘
        if (height == maskingView.maskingHeight() && offset == maskingView.maskingOffset()) {
            return
        }
        maskingView.updateMaskingHeight(height)
        maskingView.updateMaskingOffset(offset)
        maskingView.invalidate()
    }

    /**
     * 200dp in pixels. It is the scroll distance at which the back-top button appears in masking
     * mode, the top background becomes fully opaque, and hide mode switches off.
     */
    private var thresholdPx: Int = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp200, context)

    //滚动显示或隐藏返回顶部按钮
    private fun updateBackTopVisibility() {
        // With a masking type set, the button waits until scrolling passes thresholdPx: with
        // thresholdPx 500, 600px scrolled shows it and 400px hides it. Without masking, any
        // positive scroll shows it.
        if (MaskingStateHolder.getInstance().maskingType() != 0) {
            val needShowMaskingThreshold = scrollDistance - thresholdPx
            val backTopBtnVisibility =
                if (needShowMaskingThreshold > 0) View.VISIBLE else View.GONE
            viewBinding.backTopButton.visibility = backTopBtnVisibility
        } else {
            val backTopBtnVisibility =
                if (scrollDistance > 0) View.VISIBLE else View.GONE
            viewBinding.backTopButton.visibility = backTopBtnVisibility
        }
    }

    /**
     * Delivered on the main thread. The update is launched on lifecycleScope, so it is cancelled
     * once the fragment's lifecycle is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MaskingSizeEvent?) {
        if (event == null) {
            return
        }
        lifecycleScope.launch {
            updateMaskingView(event.height(), event.offset())
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.info(SEARCH_RESULT_ALL_FRAGMENT, "onPause")
        isResumed = false
    }

    /**
     * Marks the list visible and reports an exposure of the all tab with the current request id
     * and keyword. It also re-evaluates the back-top button against the scrollDistance kept from
     * before the pause.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.info(SEARCH_RESULT_ALL_FRAGMENT, "onResume")
        isResumed = true
        viewBinding.mainRecyclerView.setVisibleToUser(isResumed)
        ClickReporter.getInstance().reportPageExposure(
            getString(R.string.space_search_all_tab),
            RequestIdHelper.getInstance().requestId(),
            RequestIdHelper.getInstance().searchKeyword(), ""
        )
        viewBinding.mainRecyclerView.onPageResume()
        updateBackTopVisibility()
    }

    override fun onStart() {
        super.onStart()
        LogUtils.info(SEARCH_RESULT_ALL_FRAGMENT, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.info(SEARCH_RESULT_ALL_FRAGMENT, "onStop")
    }

    /**
     * Fills the list from the result already held by the view model. It reports load status "0"
     * when a data source exists and "1" when it is null, and reports nothing when there is no
     * wrapper. EventBus registration happens here in every case.
     */
    public override fun loadData() {
        val resultWrapper = viewModel?.resultWrapper
        if (resultWrapper != null) {
            LogUtils.info(SEARCH_RESULT_ALL_FRAGMENT, "initData and show list")
            resultWrapper.showDataSource?.let {
                dataList.clear()
                dataList.addAll(it)
                adapter?.setDataList(dataList)
                SearchReporter.reportLoadStatus("0", "2")
            } ?: let {
                SearchReporter.reportLoadStatus("1", "2")
            }
        }
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // Scoped to the activity, so this fragment reads the same result wrapper and actionFlow
        // the host activity uses.
        viewModel = activity?.let { ViewModelProviders.of(it).get(SearchViewModel::class.java) }
    }

    override fun bindViews(rootView: View) {
        // One factory per row kind the adapter may need to create for the mixed result list.
        val list: List<SmartRecyclerViewBaseViewHolder.Factory> = listOf(
            SearchAppWordViewHolder.factory(),
            SearchFloorHeaderViewHolder.factory(),
            SearchFloorFooterViewHolder.factory(),
            SearchAtomViewHolder.ViewHolderCreator(),
            SearchProductViewHolder.factory(),
            SearchSerialProductViewHolder.SerialViewHolderFactory(),
            SearchPartsProductViewHolder.PartsViewHolderFactory(),
            SearchForumTopicVideoHolder.VideoHolderCreator(),
            SearchForumTopicImgHolder.ImgHolderCreator(),
            SearchForumTopicTxtHolder.TxtHolderCreator(),
            SearchMoreProductViewHolder.factory(),
            SearchBoardViewHolder.factory(),
            SearchActivityViewHolder.factory(),
            SearchBannerViewHolder.factory(),
            SearchFunctionViewHolder.factory(),
            SearchUserViewHolder.factory(),
            SearchRecommendWordViewHolder.factory(),
            SearchHaveAnswerViewHolder.factory(),
            SearchNoAnswerViewHolder.factory(),
            SearchFAQViewHolder.factory(),
            SearchAtomImageViewHolder.factory(),
            SearchDoubleProductViewHolder.factory(),
            SearchHotWordHolder.Creator()
        )
        adapter = SmartRecyclerViewBaseAdapter(list)
        viewBinding.mainRecyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.mainRecyclerView.setAdapter(adapter)
        (viewBinding.mainRecyclerView.itemAnimator as SimpleItemAnimator?)!!.setSupportsChangeAnimations(
            false
        )
        viewBinding.mainRecyclerView.setVisibleToUser(isResumed)
        // dy is summed rather than the offset being re-read each time; handleScrollOffset corrects
        // the sum when the list reaches the top.
        viewBinding.mainRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDistance += dy
                if (MaskingStateHolder.getInstance().maskingType() != 0) {
                    handleScrollOffset()
                }
                updateBackTopVisibility()
            }
        })
    }

    // 根据滚动距离同步蒙层位置和顶部背景透明度
    private fun handleScrollOffset() {
        // At offset 0 the accumulated scrollDistance may have drifted. It is set to 0 only when
        // the first visible item is at position 0 or 1.
        val computeVerticalScrollOffset = viewBinding.mainRecyclerView.computeVerticalScrollOffset()
        if (computeVerticalScrollOffset == 0) {
            var isFirstCompletelyVisibleItem = true
            if (viewBinding.mainRecyclerView.layoutManager is LinearLayoutManager) {
                val position =
                    (viewBinding.mainRecyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                isFirstCompletelyVisibleItem = position <= 1

            } else if (viewBinding.mainRecyclerView.layoutManager is StaggeredGridLayoutManager) {
                val layoutManager =
                    viewBinding.mainRecyclerView.layoutManager as StaggeredGridLayoutManager?
                val spanCount = layoutManager!!.spanCount
                // For staggered grids, the smallest first completely visible position across all
                // spans decides.
                val datas = IntArray(spanCount)
                layoutManager.findFirstCompletelyVisibleItemPositions(datas)
                var firstCompletelyVisibleItemPosition = datas[0]
                for (i in 0 until spanCount) {
                    if (datas[i] < firstCompletelyVisibleItemPosition) {
                        firstCompletelyVisibleItemPosition = datas[i]
                    }
                }
                isFirstCompletelyVisibleItem = firstCompletelyVisibleItemPosition <= 1
            }

            if (isFirstCompletelyVisibleItem) {
                scrollDistance = computeVerticalScrollOffset
            }
        }

        // Clamps scrollDistance so that overscroll or accumulated negative deltas cannot push the
        // mask or the alpha below zero.
        if (scrollDistance < 0) {
            scrollDistance = 0
        }

        // The mask scrolls with the list but never further than its own height: with a 300px mask,
        // 120px scrolled gives scrollY 120 and 500px gives 300.
        var startY: Int = viewBinding.backgroundMask.height
        if (scrollDistance <= startY) {
            startY = scrollDistance
        }

        viewBinding.backgroundMask.scrollY = startY

        if (scrollDistance >= 0) {
            // Alpha grows linearly from 0 to 1 across thresholdPx and ignores the first 10px. With
            // thresholdPx 500, 250px gives 0.5 and 8px gives 0. The division is skipped when
            // thresholdPx is 0.
            var alpha = 0f
            if (scrollDistance < thresholdPx) {
                if (scrollDistance > 10 && thresholdPx != 0) {
                    alpha = scrollDistance.toFloat() / thresholdPx.toFloat()
                }
            } else {
                alpha = 1f
            }

            if (scrollDistance == 0 && thresholdPx == 0) {
                alpha = 0f
            }
            // Hide mode should equal scrollDistance < thresholdPx. The state and the
            // MaskingModeEvent post change only when the two disagree, so the event fires once per
            // crossing of the threshold.
            if ((scrollDistance < thresholdPx) != MaskingStateHolder.getInstance().isHideMode()) {
                MaskingStateHolder.getInstance().setHideMode(!(
                        scrollDistance >= thresholdPx))
                val isMaskingHideMode: Boolean = MaskingStateHolder.getInstance().isHideMode()
                if (MaskingStateHolder.getInstance().maskingType() != 0) {
                    EventBus.getDefault().post(MaskingModeEvent(MaskingStateHolder.getInstance().maskingType(), isMaskingHideMode))
                }
            }

            // Light grey whose alpha follows the scroll; for example, 0.5 becomes an alpha of 127.
            viewBinding.topBackground.setBackgroundColor(Color.argb((alpha * 255).toInt(), 244, 244, 244))
        }
    }

    /**
     * Collects actionFlow on lifecycleScope. ResetStatus clears the list, while
     * ShowResultFragments refills it the way loadData does. When the page is already resumed,
     * ShowResultFragments also reports the exposure at once, because onResume will not run again
     * for that result.
     */
    override fun initListeners() {
        lifecycleScope.launch {
            viewModel?.actionFlow?.collect {
                when (it) {
                    is ResultViewState.ResetStatus -> {
                        resetState()
                    }
                    is ResultViewState.ShowResultFragments -> {
                        LogUtils.info(SEARCH_RESULT_ALL_FRAGMENT, "observeViewModel and SearchActionState.ShowResultFragments")
                        it.resultWrapper.showDataSource?.let { list ->
                            dataList.clear()
                            dataList.addAll(list)
                            adapter?.setDataList(dataList)
                            SearchReporter.reportLoadStatus("0", "2")
                            if (isResumed) {
                                ClickReporter.getInstance().reportPageExposure(
                                    getString(R.string.space_search_all_tab),
                                    RequestIdHelper.getInstance().requestId(),
                                    RequestIdHelper.getInstance().searchKeyword(), ""
                                )
                            }
                        } ?: let {
                            SearchReporter.reportLoadStatus("1", "2")
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Log tag shared by every LogUtils call in this fragment.
         */
        private const val SEARCH_RESULT_ALL_FRAGMENT = "SearchResultAllFragment"
    }
}
