/*
 * Shows the product search results for the current keyword. They appear in a grid with sort tabs
 * and pull-up paging, and a separate list with recommendations appears when nothing matches. Every
 * search, reload, sort change and load-more goes through startLoad, which sends a Refresh,
 * ChangeOrder or LoadMore intent to SearchProductViewModel. The state flow collected in
 * initListeners then switches between the loading view, the result grid and the no-result list.
 * The fields pageId, orderType and hasLoaded carry the paging and sort state between those paths,
 * and the keyword, sub tab and order are shared through the RequestIdHelper singleton. The
 * adapter, refresh layout and recycler are lateinit and assigned in bindViews, so every method
 * that touches them depends on bindViews having run first.
 */
package com.vivo.space.search

import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torviria.widget.smartrefresh.internal.ClassicsAbstract
import com.vivo.space.appwidget.ThemeHelper
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.searchheader.SearchHeaderBean
import com.vivo.space.lib.utils.DeviceUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.search.data.SearchBaseMviFragment
import com.vivo.space.search.data.SearchProductItem
import com.vivo.space.search.databinding.SpaceSearchProductPageBinding
import com.vivo.space.search.news.adapter.SearchTabNoResultAdapter
import com.vivo.space.search.news.bean.SearchHotWordListBean
import com.vivo.space.search.news.holder.ItemDecorationAlreadyRead
import com.vivo.space.search.news.holder.ProductResultItemDecoration
import com.vivo.space.search.news.holder.SearchBottomRoundHolder
import com.vivo.space.search.news.holder.SearchHotWordHolder
import com.vivo.space.search.news.holder.SearchNoResultFooterHolder
import com.vivo.space.search.news.holder.SearchNoResultHeaderHolder
import com.vivo.space.search.news.holder.SearchNoResultProductHolder
import com.vivo.space.search.news.holder.SearchNoResultTitleHolder
import com.vivo.space.search.news.product.SearchProductIntent
import com.vivo.space.search.news.product.SearchProductState
import com.vivo.space.search.news.product.SearchProductViewModel
import com.vivo.space.search.news.report.SearchProductNoResultExposure
import com.vivo.space.search.news.report.SearchProductPageExposure
import com.vivo.space.search.viewholder.SearchProductViewHolder
import com.vivo.space.search.widget.ReboundHeader
import com.vivo.space.search.widget.selectlayout.SearchSelectTabLayout
import device.DeviceUtils as DisplayUtils
import io.SearchReportFacade
import search.report.SearchReporter
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import searchhelper.SearchResultAdapterHelper
import searchhelper.SearchResultConstants
import searchstate.RequestIdHelper
import tabstyle.DefaultTabStyle
import java.util.ArrayList

/**
 * 搜索结果产品tab, 展示产品搜索结果
 */
class SearchResultProductFragment : SearchBaseMviFragment() {

    /**
     * Assigned in createContentView; all view access in this class goes through this binding.
     */
    private lateinit var viewBinding: SpaceSearchProductPageBinding
    /**
     * Set true when a Result or NoResult state arrives. It is cleared by an Error with an empty
     * list and by resetState. While false, searchIfNotLoaded starts a search and load-more is
     * refused.
     */
    private var hasLoaded: Boolean = false
    /**
     * Obtained in initView; its intentChannel receives the intents from startLoad and its state
     * flow is collected in initListeners.
     */
    private lateinit var mainViewModel: SearchProductViewModel

    private lateinit var smartRecyclerViewBaseAdapter: SmartRecyclerViewBaseAdapter
    private lateinit var searchProductPageRefreshLayout: SpaceVSmartRefreshLayout
    private lateinit var productContentRecyclerView: HeaderAndFooterRecyclerView

    /**
     * Registered as a scroll listener in bindViews and paused/resumed with the fragment. Its
     * exposed flag is cleared on a sort change and in resetState so the new list can be reported
     * again.
     */
    private val pageExposure = SearchProductPageExposure()
    /**
     * Drives the no-result list in productNoResult; the int passed here is handed to the helper
     * unchanged.
     */
    private val productPageHelper = SearchResultAdapterHelper(1)
    /**
     * Receives the full item count once the footer items are appended, and -1 in resetState.
     */
    private val resultItemDecoration = ProductResultItemDecoration()
    /**
     * Gets the read position from locateTargetPosition and -1 from resetDividerToast.
     */
    private val alreadyReadDecoration = ItemDecorationAlreadyRead(
        ResourceUtils.getString2(R.string.space_search_product_have_viewed)
    )
    /**
     * Checked together with hasLoaded before a load-more request is sent; resetState sets it back
     * to true.
     */
    private var canLoadMore = true
    /**
     * Next page to request. A Result for page n sets it to n + 1, so after page 1 arrives a
     * load-more asks for page 2. It is reset to 1 on a sort change and in resetState.
     */
    private var pageId = 1
    /**
     * Sort code from mapTabToOrderType, 1 to 5, mirrored into RequestIdHelper by setOrderType.
     * Result states whose orderType differs from this value are dropped.
     */
    private var orderType = 1

    override fun getLayoutId(): Int = 0

    override fun createContentView(): View {
        viewBinding = SpaceSearchProductPageBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Left empty; searches start from onResume, loadTarget and the reload button through
     * searchIfNotLoaded.
     */
    override fun loadData() {

    }

    override fun initView() {
        // The ViewModel is scoped to this fragment, so the same instance survives until the
        // fragment is finished.
        mainViewModel = ViewModelProviders.of(this)[SearchProductViewModel::class.java]
    }

    override fun bindViews(view: View) {
        // 以下处理无结果页面
        val list = ArrayList<Any>()
        // Holder factories for the no-result list, matching the items built in the NoResult
        // branch: header bean, title item, recommended products and footer item.
        list.add(SearchNoResultHeaderHolder.Factory())
        list.add(SearchNoResultTitleHolder.Factory())
        list.add(SearchNoResultProductHolder.Factory())
        list.add(SearchNoResultFooterHolder.Factory())
        productPageHelper.bindRecyclerView(
            viewBinding.productNoResult,
            SearchTabNoResultAdapter(list)
        )
        productPageHelper.setExposure(
            SearchProductNoResultExposure()
        )

        // 以下处理产品搜索结果页面
        productContentRecyclerView = viewBinding.productContent
        // The grid has 2 spans, and the lookup below decides how many each item takes. Hot words,
        // the bottom round item and any position outside the item list take both spans. Products
        // take 1 span only on a large screen in landscape, giving two per row there and one per
        // row elsewhere.
        val layoutManager = GridLayoutManager(context, 1)
        layoutManager.spanCount = 2
        productContentRecyclerView.layoutManager = layoutManager
        searchProductPageRefreshLayout = viewBinding.searchProductPageRefreshLayout
        val reboundHeader = ReboundHeader(context, null)
        searchProductPageRefreshLayout.setRefreshHeader(reboundHeader)
        searchProductPageRefreshLayout.B0(true)
        searchProductPageRefreshLayout.D0(DeviceUtils.isNightMode(context))
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions outside the adapter's item list fall to the final branch and take the
                // full width of 2 spans.
                return if (position in 0..<smartRecyclerViewBaseAdapter.getItems().size) {
                    val obj = smartRecyclerViewBaseAdapter.getItems()[position]
                    if (obj is SearchHotWordListBean) {
                        return 2
                    } else if (obj is SearchBottomRoundHolder.Item) {
                        2
                    } else {
                        // 大屏横屏时每个产品占一列
                        return if (DisplayUtils.isLargeScreen() &&
                            context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
                        ) {
                            1
                        } else {
                            2
                        }
                    }
                } else {
                    2
                }
            }
        }
        // Factories for the product grid: product cards, the bottom round item added by
        // updateFooterItems, and the hot word list shown after the last page.
        val listProductData = ArrayList<Any>()
        listProductData.add(SearchProductViewHolder.createFactory())
        listProductData.add(SearchBottomRoundHolder.Factory())
        //已经全部加载完成，显示热门搜索词
        listProductData.add(SearchHotWordHolder.Factory())
        smartRecyclerViewBaseAdapter = SmartRecyclerViewBaseAdapter(
            listProductData
        )
        productContentRecyclerView.adapter = smartRecyclerViewBaseAdapter
        // 上拉加载更多监听回调
        searchProductPageRefreshLayout.setOnLoadMoreListener(object : refresh.OnRefreshListener {
            override fun onRefresh() {
                // A missing keyword becomes "", which the empty check below treats as nothing to
                // load.
                val searchKey = RequestIdHelper.getInstance().getKeyWord() ?: ""
                logMessage("onLoadMore load more checked searchKey: $searchKey")
                // Every refused request still calls finishLoadMore so the load-more footer does
                // not stay in its loading state.
                if (searchKey.isEmpty()) {
                    searchProductPageRefreshLayout.finishLoadMore()
                } else {
                    if (canLoadMore && hasLoaded) {
                        // Load type 2 sends LoadMore for the current pageId without showing the
                        // full-page loading view, so the list stays visible.
                        startLoad(pageId, orderType, 2, searchKey)
                    } else {
                        searchProductPageRefreshLayout.finishLoadMore()
                    }
                }
            }
        })
        // The first tab starts with the default style; onTabChanged swaps it out for tab 2.
        viewBinding.productTablayout.setTabStyle(DefaultTabStyle())
        viewBinding.productTablayout.setOnTabSelectListener(object : SearchSelectTabLayout.OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                // Selection only records the sort code; reloading happens in onTabChanged.
                setOrderType(mapTabToOrderType(position))
            }

            override fun onTabChanged(newPosition: Int, oldPosition: Int) {
                // mapTabToOrderType runs before orderType is overwritten, so reselecting tab 2
                // toggles between 3 and 4. That is why position 2 reloads even when newPosition
                // equals oldPosition.
                setOrderType(mapTabToOrderType(newPosition))
                logMessage("newPosition:$newPosition | oldPosition:$oldPosition | orderType: $orderType")
                // 仅处理本页orderType变化的case
                if (newPosition == 2 || newPosition != oldPosition) {
                    // 重置页面状态
                    pageId = 1
                    // 页面重置
                    searchProductPageRefreshLayout.resetNoMoreData()
                    // The list is emptied before ChangeOrder because Result appends with addData;
                    // without this, page 1 of the new order would follow the old order's items.
                    smartRecyclerViewBaseAdapter.setData(ArrayList())
                    // 重新加载
                    val searchKey = RequestIdHelper.getInstance().getKeyWord() ?: ""
                    // Load type 1 shows the loading view and clears any "already read" marks
                    // before sending ChangeOrder.
                    startLoad(pageId, orderType, 1, searchKey)

                    // 刷新筛选样式
                    if (newPosition == 2) {
                        viewBinding.productTablayout.clearTabStyle()
                    } else {
                        viewBinding.productTablayout.setTabStyle(
                            DefaultTabStyle()
                        )
                    }
                    // Lets the page exposure report again for the re-sorted list.
                    pageExposure.setHasExposed(false)
                    // 排序点击上报
                    SearchReportFacade.getInstance().reportSortClick(
                        RequestIdHelper.getInstance().getSubTab()
                    )
                }
            }
        })
        // 增加曝光监听
        productContentRecyclerView.addOnScrollListener(pageExposure)
        productContentRecyclerView.addItemDecoration(resultItemDecoration)
        productContentRecyclerView.addItemDecoration(alreadyReadDecoration)
        updateBackground()
        // Retry only searches when nothing has loaded yet. After a failure with an empty list,
        // hasLoaded is false, so the retry goes through.
        viewBinding.loadView.setOnReloadListener {
            // 重新加载
            searchIfNotLoaded()
        }
        // The page starts in the loading state with the refresh layout hidden; the first state
        // from the ViewModel decides what becomes visible.
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        viewBinding.searchProductPageRefreshLayout.setVisibility(View.GONE)
        productContentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 更新回到顶部按钮显示状态
                updateBackToTopVisibility()
            }
        })
    }

    override fun initListeners() {
        // Collection runs in lifecycleScope, so it stops when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            mainViewModel.state.collect { state: SearchProductState ->
                logMessage("state")
                when (state) {
                    is SearchProductState.Error -> {
                        logMessage("error: ${state.msg}")
                        // Clearing the no-more-data flag lets the user pull up and try loading
                        // again after a failed page.
                        searchProductPageRefreshLayout.resetNoMoreData()
                        val productList = smartRecyclerViewBaseAdapter.getItems()
                        // 数据为空，显示加载失败
                        if (productList.isEmpty()) {
                            hasLoaded = false
                            viewBinding.productContent.setVisibility(View.GONE)
                            viewBinding.productTablayout.setVisibility(View.INVISIBLE)
                            viewBinding.productNoResult.setVisibility(View.GONE)
                            viewBinding.loadView.setLoadState(LoadState.FAILED)
                            viewBinding.searchProductPageRefreshLayout.setVisibility(View.GONE)
                            SearchReporter.reportLoadStatus("1", "2")
                        } else {
                            // 有上次的结果，保留结果区域
                            viewBinding.loadView.setLoadState(LoadState.HIDE)
                            viewBinding.searchProductPageRefreshLayout.setVisibility(View.VISIBLE)
                        }
                    }

                    is SearchProductState.Loading -> {
                        viewBinding.loadView.setLoadState(LoadState.LOADING)
                        viewBinding.searchProductPageRefreshLayout.setVisibility(View.GONE)
                    }

                    is SearchProductState.Ignored -> {
                        // Do nothing
                    }

                    is SearchProductState.Idle -> {
                        // Do nothing
                    }

                    is SearchProductState.Finish -> {
                        // The last page has been reached: the footer and hot words are appended
                        // once, then load-more is locked with no more data.
                        updateFooterItems()
                        searchProductPageRefreshLayout.finishLoadMoreWithNoMoreData()
                        viewBinding.loadView.setLoadState(LoadState.HIDE)
                        viewBinding.searchProductPageRefreshLayout.setVisibility(View.VISIBLE)
                        SearchReporter.reportLoadStatus("0", "2")
                    }

                    is SearchProductState.LoadEnd -> {
                        // Ends the current load-more while leaving further pages allowed.
                        searchProductPageRefreshLayout.finishLoadMore()
                        viewBinding.loadView.setLoadState(LoadState.HIDE)
                        viewBinding.searchProductPageRefreshLayout.setVisibility(View.VISIBLE)
                    }

                    is SearchProductState.NoResult -> {
                        // A no-result answer still counts as loaded, so onResume does not search
                        // again.
                        hasLoaded = true
                        logMessage("noResult")
                        viewBinding.productContent.setVisibility(View.GONE)
                        viewBinding.productTablayout.setVisibility(View.INVISIBLE)
                        viewBinding.productNoResult.setVisibility(View.VISIBLE)
                        searchProductPageRefreshLayout.resetNoMoreData()
                        viewBinding.loadView.setLoadState(LoadState.HIDE)
                        viewBinding.searchProductPageRefreshLayout.setVisibility(View.VISIBLE)
                        // 无结果
                        val noResultList: ArrayList<Any> = ArrayList()
                        val noSearchData =
                            SearchResultConstants.NO_SEARCH_DATA
                        // 展示对应tab的无结果头部文案
                        val headerWords =
                            SearchResultConstants.getNoResultHeaderWords(SearchTabHelper.getProductTab())
                        // The header appears only when header words exist for the product tab.
                        // Recommendations are wrapped in a title item and a footer item and are
                        // skipped entirely when the list is empty.
                        if (headerWords != null) {
                            val bean = SearchHeaderBean()
                            bean.setWordList(headerWords)
                            bean.setSource(RequestIdHelper.searchSource)
                            noResultList.add(bean)
                        }
                        // 展示对应tab的无结果的推荐文案及数据
                        val recommendList = state.recommendList
                        if (recommendList.isNotEmpty()) {
                            noResultList.add(SearchNoResultTitleHolder.Item())
                            noResultList.addAll(recommendList)
                            noResultList.add(SearchNoResultFooterHolder.Item())
                        }
                        // 更新数据
                        productPageHelper.setData(noResultList)
                    }

                    is SearchProductState.Result -> {
                        logMessage("SearchResult")
                        SearchReporter.reportLoadStatus("0", "2")
                        // Results for another sort order are dropped, so a reply to an earlier tab
                        // cannot be appended to the list of the current one.
                        if (state.orderType == orderType) {
                            viewBinding.productTablayout.setVisibility(View.VISIBLE)
                            viewBinding.productContent.setVisibility(View.VISIBLE)
                            viewBinding.productNoResult.setVisibility(View.GONE)
                            viewBinding.loadView.setLoadState(LoadState.SUCCESS)
                            viewBinding.searchProductPageRefreshLayout.setVisibility(View.VISIBLE)
                            hasLoaded = true
                            val list = state.productList
                            logMessage("state:[${list.size}]")
                            // For example, a Result with pageId 3 makes the next load-more request
                            // page 4.
                            setPageId(state.pageId + 1)
                            smartRecyclerViewBaseAdapter.addData(list)
                            // On the first page the footer's no-more-data state is cleared and a
                            // child view in the footer is hidden.
                            if (state.pageId == 1) {
                                viewBinding.searchProductPageRefreshLayout.resetNoMoreData()
                                viewBinding.searchProductPageRefreshLayout.getRefreshFooter()?.view?.findViewById<View>(ClassicsAbstract.L)
                                    ?.visibility = View.GONE
                            }
                            // Without more pages, the footer items are appended before load-more
                            // is locked, so the bottom round item and hot words appear at the end
                            // of the grid.
                            if (state.hasMore) {
                                searchProductPageRefreshLayout.finishLoadMore()
                            } else {
                                updateFooterItems()
                                searchProductPageRefreshLayout.finishLoadMoreWithNoMoreData()
                            }
                            // Runs after addData because locateTargetPosition counts the items now
                            // in the adapter.
                            locateTargetPosition()
                            // Tab exposure is reported for the first page of each search or sort
                            // order only.
                            if (state.pageId == 1) {
                                reportTabExposure()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun resetState() {
        // Returns the page to its initial loading state for a new search: empty list, unlocked
        // load-more, page 1 and order 1. The order is also written back to RequestIdHelper. Any
        // exception is logged and the remaining steps are skipped.
        try {
            viewBinding.productTablayout.resetTab()
            viewBinding.loadView.setLoadState(LoadState.LOADING)
            viewBinding.searchProductPageRefreshLayout.setVisibility(View.GONE)
            smartRecyclerViewBaseAdapter.setData(ArrayList())
            smartRecyclerViewBaseAdapter.notifyDataSetChanged()
            searchProductPageRefreshLayout.resetNoMoreData()
            // views and helpers
            pageExposure.setHasExposed(false)
            productPageHelper.reset()
            // states
            hasLoaded = false
            canLoadMore = true
            searchProductPageRefreshLayout.resetNoMoreData()
            pageId = 1
            orderType = 1
            RequestIdHelper.getInstance().setOrderType(orderType)
            // -1 is stored until updateFooterItems sets the real count again.
            resultItemDecoration.setItemCount(-1)
        } catch (e: Exception) {
            LogUtils.error(TAG, "resetStatusWhenReSearch error = ", e)
        }
    }

    override fun loadTarget() {
        logMessage("reSearchKeyWord")
        // Searches only when nothing has loaded since the last reset.
        searchIfNotLoaded()
    }

    override fun onFragmentTabSelected(tabPos: Int) {
        logMessage("onTabSelected")
        if (isStateInvalid()) {
            return
        }
        // sub_tab_pos is consumed here by overwriting it with -1, so a requested sub tab is
        // applied once. It only applies when results exist and the value is 1 to 5.
        arguments?.let { bd ->
            val subTabPos = bd.getInt("sub_tab_pos", -1)
            bd.putInt("sub_tab_pos", -1)
            val isEmpty = smartRecyclerViewBaseAdapter.getItems().isEmpty()
            logMessage(" $orderType\$ : $subTabPos : ${!isEmpty}")
            if (!isEmpty && subTabPos in 1..5) {
                // If the requested order is already active, the list is only scrolled to the
                // target. Otherwise the matching tab is selected, which reloads through
                // onTabChanged.
                if (subTabPos == orderType) {
                    locateTargetPosition()
                } else {
                    viewBinding.productTablayout.selectTab(
                        when (subTabPos) {
                            // This maps sort codes back to tab positions, the reverse of
                            // mapTabToOrderType. For example, code 4 selects tab 2.
                            1 -> 0
                            2 -> 1
                            3, 4 -> 2
                            5 -> 3
                            else -> 0
                        }
                    )
                }
            }
        }
    }

    override fun onFragmentTabUnselected() {
        logMessage("onTabUnselected")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        productPageHelper.onConfigurationChanged()
        // A full refresh makes the span lookup reread the orientation, so products switch between
        // one and two per row.
        smartRecyclerViewBaseAdapter.notifyDataSetChanged()
        // The tab and loading backgrounds are picked again in case dark mode changed.
        updateBackground()
    }

    override fun onDestroy() {
        super.onDestroy()
        logMessage("onDestroy")
    }

    override fun onPause() {
        super.onPause()
        logMessage("onPause")
        // Exposure tracking is paused with the fragment and resumed in onResume with the product
        // recycler.
        pageExposure.onPause()
        productPageHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        logMessage("onResume")
        pageExposure.onResume(productContentRecyclerView)
        productPageHelper.onResume()
        // On resume the tab exposure is reported and a search starts if nothing has loaded.
        reportTabExposure()
        searchIfNotLoaded()
    }

    override fun onStart() {
        super.onStart()
        logMessage("onStart")
    }

    override fun onStop() {
        super.onStop()
        logMessage("onStop")
    }

    private fun updateFooterItems() {
        // Returns early when a bottom round item is already present, so repeated Finish states or
        // no-more Results add the footer only once.
        var existFooter = false
        for (any in smartRecyclerViewBaseAdapter.getItems()) {
            if (any is SearchBottomRoundHolder.Item) {
                existFooter = true
                break
            }
        }
        if (existFooter) {
            return
        }
        val existData = smartRecyclerViewBaseAdapter.getItems()
        if (existData.size > 0) {
            // The last item is marked as last. With at least two items, the second-to-last is also
            // marked when its index is even. For 6 items, index 5 is last and index 4 is marked.
            // For 5 items, index 3 is odd and is left unmarked.
            var index = existData.size - 1
            var obj = existData[index]
            if (obj is SearchProductItem) {
                obj.setLastOne(true)
            }
            if (existData.size > 1) {
                index -= 1
                if (index % 2 == 0) {
                    obj = existData[index]
                    if (obj is SearchProductItem) {
                        obj.setLastButOne(true)
                    }
                }
            }
        }
        val footer = ArrayList<Any>()
        footer.add(SearchBottomRoundHolder.Item())
        // The hot word list is added only when one is available, tagged with the current search
        // source and sub tab.
        val hotWordListBean = SearchResultConstants.getHotWordList()
        hotWordListBean?.let {
            hotWordListBean.setSource(RequestIdHelper.searchSource)
            hotWordListBean.setSubTab(RequestIdHelper.getInstance().getSubTab())
            footer.add(hotWordListBean)
        }
        smartRecyclerViewBaseAdapter.addData(footer)
        // The decoration gets the count including the appended footer items.
        resultItemDecoration.setItemCount(smartRecyclerViewBaseAdapter.getItems().size)
    }

    fun updateBackToTopVisibility() {
        val scrollY = productContentRecyclerView.computeVerticalScrollOffset()
        // The button is shown whenever the list is scrolled away from the top and hidden at offset
        // 0.
        viewBinding.backToTopView?.setVisibility(
            if (scrollY > 0) View.VISIBLE else View.GONE
        )
    }

    /**
     * 定位到目标位置
     */
    private fun locateTargetPosition() {
        logMessage("locateTargetPosition")
        if (!isAdded || fragmentManager == null) {
            return
        }
        // Both locate arguments are read and then overwritten, so a locate request is used once
        // even if no jump happens.
        val arguments = arguments ?: return
        val needJump = arguments.getBoolean(
            "locate_flag",
            false
        )
        val locateNum = arguments.getInt(
            "locate_num",
            -1
        )
        arguments.putBoolean("locate_flag", false)
        arguments.putInt("locate_num", -1)
        logMessage("needJump: $needJump | locateNum：$locateNum")
        // Counts the BaseItem entries in the data list; the target must be below this count.
        var itemCount = 0
        val productList: ArrayList<Any> = smartRecyclerViewBaseAdapter.getDataList()
        if (productList.size > 0) {
            for (obj in productList) {
                if (obj is BaseItem) {
                    ++itemCount
                }
            }
        }
        if (!needJump) {
            return
        }
        if (locateNum <= 0) {
            return
        }
        // For locateNum 3, item 2 gets divider mark 1 and item 3 gets mark 2. The read position
        // becomes 2, and a ScrollToPositionRunnable for index 2 is posted after 200 ms.
        if (locateNum < itemCount) {
            if (isStateInvalid()) {
                return
            }
            val targetView = productContentRecyclerView
            // The fragment state is checked again, together with window attachment, before the
            // recycler is posted to.
            if (isStateInvalid() || !targetView.isAttachedToWindow) {
                return
            }
            if (locateNum > 0) {
                val itemIndex = locateNum - 1
                val bottomItemIndex = locateNum
                val dataList = smartRecyclerViewBaseAdapter.getItems()
                val dataSize = dataList.size
                logMessage("DividerToast itemIndex: $itemIndex | bottomItemIndex: $locateNum")
                // Both indices must fall inside the adapter's item list, and both entries must be
                // products, for any mark to be set.
                if (itemIndex >= 0 && itemIndex < dataSize && bottomItemIndex >= 0 && bottomItemIndex < dataSize) {
                    val itemObj = dataList[itemIndex]
                    val bottomItemObj = dataList[bottomItemIndex]
                    logMessage("DividerToast topItem: $itemObj")
                    logMessage("DividerToast bottomItem: $bottomItemObj")
                    if (itemObj is SearchProductItem && bottomItemObj is SearchProductItem) {
                        itemObj.setDividerToast(1)
                        bottomItemObj.setDividerToast(2)
                        alreadyReadDecoration.setReadPosition(itemIndex)
                        smartRecyclerViewBaseAdapter.notifyDataSetChanged()
                        targetView.postDelayed(
                            ScrollToPositionRunnable(targetView, itemIndex),
                            200L
                        )
                    }
                }
            }
        }
    }

    // 顶部tab统计
    private fun reportTabExposure() {
        // Reports the phone tab label together with the keyword, request id and sub tab held in
        // RequestIdHelper.
        SearchReportFacade.getInstance()
            .reportTabExposure(
                getString(R.string.space_search_phone_tab),
                RequestIdHelper.getInstance().getKeyWord(),
                RequestIdHelper.getInstance().getRequestId(),
                RequestIdHelper.getInstance().getSubTab()
            )
    }

    private fun searchIfNotLoaded() {
        if (!hasLoaded) {
            val keyWord = RequestIdHelper.getInstance().getKeyWord() ?: ""
            logMessage("search keyWord:$keyWord")
            // Load type 0 sends Refresh for the current page and order; the keyword falls back to
            // "".
            startLoad(pageId, orderType, 0, keyWord)
        }
    }

    private fun startLoad(pageId: Int, orderType: Int, loadType: Int, keyWord: String) {
        // Types 0 and 1 clear "already read" marks and show the full loading view before sending
        // Refresh or ChangeOrder. Type 2 sends LoadMore and leaves the list visible. Any other
        // value sends nothing.
        when (loadType) {
            0 -> {
                resetDividerToast()
                viewBinding.loadView.setLoadState(LoadState.LOADING)
                viewBinding.searchProductPageRefreshLayout.setVisibility(View.GONE)
                // The channel send suspends, so it runs in a coroutine tied to the fragment's
                // lifecycle.
                lifecycleScope.launch {
                    mainViewModel.intentChannel.send(
                        SearchProductIntent.Refresh(
                            keyWord,
                            pageId,
                            orderType
                        )
                    )
                }
            }

            1 -> {
                resetDividerToast()
                viewBinding.loadView.setLoadState(LoadState.LOADING)
                viewBinding.searchProductPageRefreshLayout.setVisibility(View.GONE)
                lifecycleScope.launch {
                    mainViewModel.intentChannel.send(
                        SearchProductIntent.ChangeOrder(
                            keyWord,
                            pageId,
                            orderType
                        )
                    )
                }

            }

            2 -> {
                lifecycleScope.launch {
                    mainViewModel.intentChannel.send(
                        SearchProductIntent.LoadMore(
                            keyWord,
                            pageId,
                            orderType
                        )
                    )
                }
            }
        }
    }

    private fun updateBackground() {
        viewBinding.loadView.setContentBgColor(0)
        ThemeUtils.applyNightMode(0, viewBinding.productTablayout)
        ThemeUtils.applyNightMode(0, viewBinding.loadView)
        val currentContext = context
        // A missing context is treated like light mode.
        if (currentContext != null && ThemeHelper.isDarkMode(currentContext)) {
            viewBinding.productTablayout.setRoundBackground(
                R.drawable.space_search_result_round_top_bg_dark
            )
            viewBinding.loadView.setRoundBackground(
                R.drawable.space_search_result_round_full_bg_dark
            )
        } else {
            viewBinding.productTablayout.setRoundBackground(
                R.drawable.space_search_result_round_top_bg
            )
            viewBinding.loadView.setRoundBackground(
                R.drawable.space_search_result_round_full_bg
            )
        }
    }

    private fun setOrderType(orderType: Int) {
        this.orderType = orderType
        // RequestIdHelper keeps a copy of the sort order, so other code reading it sees the same
        // value.
        RequestIdHelper.getInstance().setOrderType(this.orderType)
    }

    private fun setPageId(pageId: Int) {
        this.pageId = pageId
    }

    /**
     * 取消“以看过”的标记
     */
    private fun resetDividerToast() {
        // The "already read" line is removed first, then divider marks are cleared on at most the
        // first 13 items. A size of 20 scans indices 0 to 12. An empty list gives the range 0..-1,
        // so nothing is read. The adapter is refreshed only when a mark actually changed.
        alreadyReadDecoration.setReadPosition(-1)
        val dataList: ArrayList<Any> = smartRecyclerViewBaseAdapter.getDataList()
        val size = Math.min(12, dataList.size - 1)
        logMessage("DividerToast size: $size")
        var hasChange = false
        for (i in 0..size) {
            val obj = dataList[i]
            if (obj is SearchProductItem) {
                if (obj.getDividerToast() != 0) {
                    obj.setDividerToast(0)
                    hasChange = true
                }
            }
        }
        logMessage("DividerToast hasChange: $hasChange")
        if (hasChange) {
            smartRecyclerViewBaseAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 判断是否进行后续操作
     */
    private fun isStateInvalid(): Boolean {
        // True when the fragment is detached or its state is already saved; callers then skip view
        // and data updates.
        return !isAdded || fragmentManager == null || isStateSaved
    }

    private fun mapTabToOrderType(tabPos: Int): Int {
        // Tab 0 and unknown positions give 1, tab 1 gives 2 and tab 3 gives 5. Tab 2 toggles on
        // the current value: 3 becomes 4, and anything else becomes 3.
        return when (tabPos) {
            1 -> 2
            2 -> {
                if (orderType == 3) 4 else 3
            }

            3 -> 5

            else -> {
                1
            }
        }
    }

    private fun logMessage(info: String) {
        // All messages from this class are logged at debug level under TAG.
        LogUtils.debug(TAG, info)
    }

    companion object {
        private const val TAG = "SearchResultProductFrag"
    }

}
