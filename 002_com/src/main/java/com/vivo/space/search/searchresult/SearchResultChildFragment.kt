/*
 * Shows one tab of search results as a paged list and keeps its load, empty and error views in
 * step with the data. newInstance calls setFirstPageData to store a wrapper shared by all tabs and
 * this tab's type. initData either shows the first page already cached in that wrapper or starts a
 * request through loadData and loadPageData to the view model. Responses come back through
 * resultLiveData into onPageDataChanged, which replaces or appends adapter items and updates the
 * load view and the load-more footer. pageNum and isLoaded are the state these steps share, and
 * setFirstPageData must run before any load, because loadPageData does nothing without a wrapper.
 */
package com.vivo.space.search.searchresult

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse
import com.vivo.space.ewarranty.utils.ArouterLogger as ListUtils
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.base.SearchBaseMviFragment
import com.vivo.space.search.databinding.SpaceSearchResultChildLayoutBinding
import com.vivo.space.search.searchresult.adapter.SearchResultAdapter
import com.vivo.space.search.widget.SearchResultExposureRecyclerView
import app.data2.IntValue
import org.greenrobot.eventbus.EventBus
import search.result.LoadMoreFooter
import search.report.SearchReporter
import app.util5.SearchKeyCache
import search.state.SearchWordState

class SearchResultChildFragment : SearchBaseMviFragment() {

    /**
     * Tab type: it is the key into childFragmentDataMap and picks the default order and filter
     * values; it starts at 1 and setFirstPageData replaces it with the selected tab's type, or
     * with 0 when that type is null.
     */
    private var curTabType: Int = 1
    private var searchWord: String? = null

    /**
     * Becomes true once cached data is shown or a first request is made, and from then on loadData
     * does nothing; resetDataStatus and markNotLoaded clear it.
     */
    var isLoaded: Boolean = false
        private set
    /**
     * Set in onStop so that the next onResume reports the page load and list exposure once, then
     * clears it.
     */
    private var needExposure = false


    /**
     * 监听布局的变化
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Set when createCustomView2 inflates the binding; isViewCreated exposes it so callers can
     * tell whether the lateinit views exist yet.
     */
    private var viewCreated = false

    /**
     * Shared result state: its childFragmentDataMap caches each tab's first page, keyed by tab
     * type, and its selectTabData decides which tab reports exposure.
     */
    private var searchResultWrapper: SearchResultWrapper? = null
    private lateinit var viewBinding: SpaceSearchResultChildLayoutBinding
    private lateinit var refreshLayout: SpaceVSmartRefreshLayout
    private lateinit var contentRecyclerView: SearchResultExposureRecyclerView
    private var adapter: SearchResultAdapter? = null
    private lateinit var loadView: SmartLoadView
    /**
     * 1-based page for the next request; while it is 1 a response replaces the adapter's content
     * instead of being appended.
     */
    private var pageNum = 1
    private lateinit var loadMoreFooter: LoadMoreFooter
    private val viewModel: SearchResultViewModel by viewModels<SearchResultViewModel>()
    /**
     * Stays -1 until onResume or onHiddenChanged reads the real orientation, so the first
     * onConfigurationChanged before that always counts as a rotation.
     */
    private var orientation: Int = -1


    companion object {

        private const val TAG = "SearchResultChildFragment"

        /**
         * A new tab page showing the tab that wrapper marks selected.
         */
        fun newInstance(wrapper: SearchResultWrapper?): SearchResultChildFragment {
            val fragment = SearchResultChildFragment()
            fragment.setFirstPageData(wrapper)
            return fragment
        }

        @JvmStatic
        fun retryLoad(fragment: SearchResultChildFragment) {
            fragment.loadView.setLoadState(LoadState.LOADING)
            fragment.loadPageData(fragment.orderValue, fragment.filterValue)
        }

        /**
         * A null pageData means the request failed. Example: page 3 fails, so pageNum drops back
         * to 2, the footer gets the same state as when more pages remain, and the load view is set
         * to FAILED; updateLoadState then only shows the failure if the list is empty.
         */
        private fun onPageDataChanged(
            fragment: SearchResultChildFragment,
            pageData: SearchResultChildWrapper?
        ) {
            try {
                LogUtils.d(TAG, "observeViewModel pageLiveData = $pageData")
                if (pageData != null) {
                    // A first page is stored in the shared wrapper so that filterValue and
                    // orderValue read its selectable items; IntValue with the tab type is then
                    // posted on EventBus.
                    if (1 == fragment.pageNum) {
                        LogUtils.d(TAG, "observeViewModel and set pageNum = 1 data")
                        fragment.searchResultWrapper?.childFragmentDataMap?.put(
                            fragment.curTabType,
                            pageData
                        )
                        EventBus.getDefault().post(IntValue(fragment.curTabType))
                        if (ListUtils.isListEmpty(pageData.showDataSource)) {
                            fragment.updateLoadState(LoadState.EMPTY)
                            // 无结果
                            SearchReporter.reportLoadStatus("1", "2")
                        } else {
                            fragment.updateAdapterData(pageData.showDataSource, true)
                            fragment.updateLoadState(LoadState.SUCCESS)
                            // 成功
                            SearchReporter.reportLoadStatus("0", "2")
                        }
                    } else {
                        fragment.updateAdapterData(pageData.showDataSource, false)
                        fragment.updateLoadState(LoadState.SUCCESS)
                    }

                    // hasNextPage may give null, which updateLoadMoreState treats the same as
                    // false.
                    fragment.updateLoadMoreState(pageData.hasNextPage())
                } else {
                    if (fragment.pageNum > 1) {
                        fragment.pageNum--
                    }

                    fragment.updateLoadMoreState(true)
                    fragment.updateLoadState(LoadState.FAILED)
                }
            } catch (ex: java.lang.Exception) {
                LogUtils.e(TAG, "observeViewModel error", ex)
                fragment.updateLoadMoreState(true)
                fragment.updateLoadState(LoadState.FAILED)
            }
        }

        private fun restoreScrollPosition(
            fragment: SearchResultChildFragment,
            firstVisibleItemPosition: Int
        ) {
            fragment.contentRecyclerView.scrollToPosition(firstVisibleItemPosition)
        }

        /**
         * Called by the footer; pageNum is raised before the request so loadPageData asks for the
         * next page, and onPageDataChanged lowers it again if that page fails.
         */
        private fun onLoadMore(fragment: SearchResultChildFragment) {
            fragment.pageNum++
            fragment.loadPageData(fragment.orderValue, fragment.filterValue)
            LogUtils.d(TAG, "onLoadMore")
        }

        /**
         * Runs on every global layout of the refresh layout; it forces the list to MATCH_PARENT
         * only while the two heights differ, so once they agree the callback does no work and no
         * further layout pass is requested.
         */
        private fun fixRecyclerLayout(fragment: SearchResultChildFragment) {
            if (fragment.refreshLayout.height != fragment.contentRecyclerView.height) {
                LogUtils.d(
                    TAG,
                    "RecyclerView requestLayout. [RefreshLayout:" + fragment.refreshLayout.height + "  RecyclerView: " + fragment.contentRecyclerView.height + "]"
                )
                fragment.contentRecyclerView.layoutParams.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
                fragment.contentRecyclerView.layoutParams.width =
                    ViewGroup.LayoutParams.MATCH_PARENT
                fragment.contentRecyclerView.requestLayout()
            }
        }
    }

    /**
     * Only an explicit true selects state 3, the same state initView starts the footer in; false
     * and null both select 2.
     */
    private fun updateLoadMoreState(hasMore: Boolean?) {
        LogUtils.d(TAG, "changeLoadMoreState hasMore=$hasMore")
        if (hasMore == true) {
            loadMoreFooter.setState(3)
        } else {
            loadMoreFooter.setState(2)
        }
    }

    /**
     * Falls back to the light colour when the fragment has no context; the night check decides
     * both the content background and the load view colour.
     */
    private fun updateBackground() {
        val context = context
        if (context != null && LibExtendHelper.isNightMode(context)) {
            viewBinding.contentLayout.setBackgroundColor(resources.getColor(R.color.black))
            loadView.setLoadLayoutColor(resources.getColor(R.color.black))
        } else {
            viewBinding.contentLayout.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))
            loadView.setLoadLayoutColor(resources.getColor(R.color.color_f7f7f7))
        }
    }

    val isViewCreated: Boolean
        get() = viewCreated
    /**
     * Returns the id of the first selected entry in the cached filter options for this tab; with
     * no cached data or nothing selected, tab 3 defaults to 1 and every other tab to 0.
     */
    private val filterValue: Int
        /**获取筛选类型*/
        get() {
            searchResultWrapper?.let {
                // 动态筛选项的筛选值
                val dataWrapper = it.childFragmentDataMap?.get(curTabType)
                dataWrapper?.filterItem?.let {
                    val filterData = it.filterInfos
                    if (!filterData.isNullOrEmpty()) {
                        filterData.forEach {
                            if (it.isSelected) {
                                return it.filterId
                            }
                        }
                    }
                }
            }
            // 默认规定：全部无筛选，电商第一个。
            return if (curTabType == 3) 1 else 0
        }
    /**
     * Same lookup as filterValue but over the order options; the default is 1 for tabs 2 and 3, 0
     * otherwise, matching the values loadData sends.
     */
    private val orderValue: Int
        /**获取排序类型*/
        get() {
            searchResultWrapper?.let {
                // 动态排序项的排序值
                val dataWrapper = it.childFragmentDataMap?.get(curTabType)
                dataWrapper?.orderItem?.let {
                    val orderData = it.filterInfos
                    if (!orderData.isNullOrEmpty()) {
                        orderData.forEach {
                            if (it.isSelected) {
                                return it.filterId
                            }
                        }
                    }
                }
            }
            // 默认排序：类型2与3为1，其余为0
            return if (curTabType == 2 || curTabType == 3) 1 else 0
        }

    /**
     * A first page builds and binds a brand-new adapter, dropping the old items; the boolean
     * passed to setupLayoutManager is true only when the list holds exactly one
     * SearchHeaderResponse. Later pages append to the current adapter and do nothing if it is
     * null.
     */
    private fun updateAdapterData(infoList: List<Any?>?, isFirstPage: Boolean) {
        if (isFirstPage) {
            adapter = SearchResultAdapter.createAdapter()
            adapter!!.bindRecyclerView(contentRecyclerView)
            adapter?.setupLayoutManager(
                requireContext(),
                infoList != null && infoList.isNotEmpty() && infoList.size <= 1 && infoList[0] is SearchHeaderResponse,
                false
            )
            adapter?.setItems(infoList)
        } else {
            adapter?.appendItems(infoList)
        }
    }

    /**
     * SUCCESS returns before the no-result report. EMPTY with an empty list shows FAILED when no
     * cached keys exist for the current search source; otherwise it hides the load view and shows
     * one header built from the SearchWord entries among those keys. Other states show FAILED only
     * when the list is empty, so a failed later page keeps the items already shown.
     */
    private fun updateLoadState(loadState: LoadState) {
        LogUtils.d(TAG, "updateLoadResultUi loadingState=$loadState")
        when (loadState) {
            LoadState.SUCCESS -> {
                loadView.setLoadState(LoadState.SUCCESS)
                return
            }
            LoadState.EMPTY -> {
                if (adapter?.getItems()?.isEmpty() ?: true) {
                    val curName = SearchKeyCache.loadKeys(
                        SearchSourceHelper.getSearchFrom()
                    )
                    LogUtils.d(TAG, "updateLoadResultUi searchWord=$curName")
                    if (curName.isNullOrEmpty()) {
                        loadView.setLoadState(LoadState.FAILED)
                    } else {
                        LogUtils.d(TAG, "updateLoadResultUi show search rec word")
                        loadView.setLoadState(LoadState.HIDE)
                        val response = SearchHeaderResponse()
                        response.words = curName.filterIsInstance<SearchHeaderResponse.SearchWord>()
                        val showDataSource: MutableList<Any?> =
                            ArrayList()
                        showDataSource.add(response)
                        updateAdapterData(showDataSource, true)
                    }
                }
            }
            else -> {
                if (adapter?.getItems()?.isEmpty() ?: true) {
                    loadView.setLoadState(LoadState.FAILED)
                }
            }
        }

        // Maps the search word state's position to the value reported: 1→3, 2→1, 3→4, 4→5, 5→6,
        // anything else →-1; for example position 2 reports 1.
        val position = when (SearchWordState.getInstance().position) {
            1 -> 3
            2 -> 1
            3 -> 4
            4 -> 5
            5 -> 6
            else -> -1
        }
        SearchReporter.reportNoResult(position)
    }

    override fun initModel() {
        LogUtils.d(TAG, "initModel and curTabType = $curTabType")
    }


    /**
     * Requires createCustomView2 to have set viewBinding first; pull refresh and load-more are off
     * on the refresh layout, so paging goes through the footer only.
     */
    override fun initView(rootView: View) {
        LogUtils.d(TAG, "initView and curTabType = $curTabType")
        refreshLayout = viewBinding.refreshLayout
        // The layout only bounces: nothing handles a pull, and pages load through LoadMoreFooter.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        contentRecyclerView = viewBinding.contentRecyclerView
        adapter = SearchResultAdapter.createAdapter()
        // The listener is kept in a field so onDestroy can remove the same instance.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { fixRecyclerLayout(this) }
        refreshLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        loadMoreFooter =
            LoadMoreFooter(requireContext(), contentRecyclerView) { onLoadMore(this) }
        loadMoreFooter.setState(3)
        //设置分割线
        contentRecyclerView.addItemDecoration(
            SearchResultAdapter.crateItemDecoration(
                getContext()
            )
        )
        loadView = viewBinding.loadView
        loadView.setRetryListener { retryLoad(this) }
        // 设置夜间模式
        LibExtendHelper.setViewNightMode(0, viewBinding.contentLayout)
        updateBackground()
    }

    override fun observeViewModel() {
        LogUtils.d(TAG, "observeViewModel and curTabType = $curTabType")
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and the lateinit
        // views are not touched after that.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { pageData ->
            onPageDataChanged(this, pageData)
        }
    }

    /**
     * Cached data for this tab is shown without a request and marks the tab as loaded; the load
     * view state is not changed on this path.
     */
    override fun initData() {
        LogUtils.d(TAG, "initData and curTabType = $curTabType")
        val dataWrapper = searchResultWrapper?.childFragmentDataMap?.get(curTabType)
        if (dataWrapper != null) {
            isLoaded = true
            LogUtils.d(
                TAG,
                "initData and has default data tabType:$curTabType showDataSource size = ${dataWrapper.showDataSource?.size}"
            )
            updateAdapterData(dataWrapper.showDataSource, true)
            if (ListUtils.isListEmpty(dataWrapper.showDataSource)) {
                SearchReporter.reportLoadStatus("1", "2")
            } else {
                SearchReporter.reportLoadStatus("0", "2")
            }
            updateLoadMoreState(dataWrapper.hasNextPage())
        } else {
            LogUtils.d(
                TAG,
                "initData and has no default data tabType:$curTabType and isLoaded = $isLoaded"
            )
            loadData()
        }
    }

    /**
     * Initial request with the default order and filter for each tab: tab 2 sends (1, 0), tab 3
     * sends (1, 1), others (0, 0). isLoaded is set even when loadPageData returned early for lack
     * of a wrapper.
     */
    fun loadData() {
        LogUtils.d(
            TAG,
            "loadData and has no default data tabType:$curTabType and isLoaded = $isLoaded"
        )
        if (!isLoaded) {
            if (curTabType == 2) {
                loadPageData(1, 0)
            } else if (curTabType == 3) {
                loadPageData(1, 1)
            } else {
                loadPageData(0, 0)
            }
            isLoaded = true
        }
    }

    /**
     * pageNum is read at call time, so callers adjust it first; only the first page shows the
     * full-screen loading state.
     */
    fun loadPageData(orderType: Int, filterType: Int) {
        LogUtils.d(
            TAG,
            "loadPageData and curTabType = $curTabType"
        )
        // The page request needs the result wrapper the tab was created with.
        val wrapper = searchResultWrapper ?: return
        viewModel.getPageData(searchWord, curTabType, orderType, filterType, pageNum, wrapper)
        if (pageNum == 1) {
            loadView.setLoadState(LoadState.LOADING)
        }
    }

    /**
     * Clears the items and restarts at page 1 so the next loadData fetches fresh results; any
     * exception is logged and the remaining steps are skipped.
     */
    fun resetDataStatus() {
        try {
            isLoaded = false
            adapter?.resetFirstLayout()
            adapter?.setItems(null)
            pageNum = 1
        } catch (e: Exception) {
            LogUtils.e(TAG, "resetDataStatus error", e)
        }
    }

    /**
     * Unlike resetDataStatus, keeps the current items and pageNum and only allows loadData to run
     * again.
     */
    fun markNotLoaded() {
        isLoaded = false
    }

    /**
     * Returns 0; the view hierarchy is inflated through the binding in createCustomView2.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Must run before initView and before anything else reads viewBinding.
     */
    override fun createCustomView2(): View? {
           viewCreated = true
           viewBinding = SpaceSearchResultChildLayoutBinding.inflate(
               layoutInflater
           )
           return viewBinding.root
    }


    /**
     * The background is refreshed on every configuration change. When orientation changes and the
     * list uses a staggered grid, the first visible position of the first span is captured before
     * the layout manager is rebuilt; errors inside runCatching leave it at -1, and then no restore
     * is done.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        updateBackground()
        var orientationChange = false
        var firstVisibleItemPosition = -1
        if (orientation != config.orientation) {
            LogUtils.d(
                TAG,
                "onConfigurationChanged orientation = $orientation"
            )
            orientation = config.orientation
            orientationChange = true
            runCatching {
                if (contentRecyclerView.layoutManager is StaggeredGridLayoutManager) {
                    val manager =
                        contentRecyclerView.layoutManager as StaggeredGridLayoutManager?
                    val spanCount =
                        manager!!.spanCount
                    val values =
                        IntArray(spanCount)
                    manager.findFirstVisibleItemPositions(values)
                    firstVisibleItemPosition =
                        values[0]
                }
            }
        }
        // 旋转屏幕后 重新设置布局管理器
        adapter?.setupLayoutManager(
            requireContext(),
            adapter?.getItems() != null && adapter?.getItems()!!.isNotEmpty() && adapter?.getItems()!!.size <= 1 && adapter?.getItems()!!.get(
                0
            ) is SearchHeaderResponse,
            orientationChange
        )
        // Posted so the scroll runs after the list is laid out with the new layout manager.
        if (orientationChange && firstVisibleItemPosition != -1) {
            // 旋转屏幕后还原显示位置
            contentRecyclerView.post(Runnable { restoreScrollPosition(this, firstVisibleItemPosition) })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed in onDestroy, not onDestroyView, and is taken from the
        // refreshLayout view that initView stored.
        refreshLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        LogUtils.d(TAG, "onDestroy and curTabType = $curTabType")
    }

    override fun onDestroyView() {
        LogUtils.d(TAG, "onDestroyView and curTabType = $curTabType")
        super.onDestroyView()
    }

    /**
     * When the tab is shown again, the orientation is refreshed so the next onConfigurationChanged
     * compares against the current value, and list exposure is reported.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(
            TAG,
            "onHiddenChanged and curTabType = $curTabType hidden = $hidden"
        )
        if (!hidden) {
            orientation = resources.configuration.orientation
            reportListExposure()
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause and curTabType = $curTabType")
    }

    override fun onResume() {
        super.onResume()
        orientation = resources.configuration.orientation
        LogUtils.d(
            TAG,
            "onResume and curTabType = $curTabType isLoaded = $isLoaded"
        )
        if (needExposure) {
            try {
                LogUtils.d(
                    TAG,
                    "reportPageExposure and curTabType = $curTabType"
                )
                // Only the tab marked selected in the shared wrapper reports the page load, with
                // the selected tab's title.
                if(searchResultWrapper?.selectTabData!=null && curTabType==searchResultWrapper?.selectTabData?.type){
                    SearchReporter.reportSearchResultPageLoad(
                            searchResultWrapper?.selectTabData?.title,
                            SearchWordState.getInstance().source,
                            SearchWordState.getInstance().extra
                    )
                }
            } catch (ex: java.lang.Exception) {
                LogUtils.e(
                    TAG,
                    "reportPageExposure and curTabType = $curTabType",
                    ex
                )
            }
            reportListExposure()
            needExposure = false
        }
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart and curTabType = $curTabType")
    }

    /**
     * Marks that the next onResume must report exposure again.
     */
    override fun onStop() {
        super.onStop()
        needExposure = true
        LogUtils.d(TAG, "onStop and curTabType = $curTabType")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated and curTabType = $curTabType")
    }

    fun resetPageNum() {
        pageNum = 1
    }

    /**
     * When selectTabData is null, curTabType keeps its previous value and searchWord becomes null.
     */
    fun setFirstPageData(wrapper: SearchResultWrapper?) {
        this.searchResultWrapper = wrapper
        if (wrapper?.selectTabData != null) {
            curTabType = wrapper.selectTabData?.type?:0
        }
        searchWord = searchResultWrapper?.selectTabData?.searchKey
        LogUtils.d(TAG, "setFirstPageData curTabType = $curTabType searchWord = $searchWord")
    }

    /**
     * Exposure starts only for the selected tab and only while this fragment is not hidden.
     */
    private fun reportListExposure() {
        LogUtils.d(
            TAG,
            "reportListExposure and curTabType = $curTabType isHidden = $isHidden"
        )
        if(searchResultWrapper?.selectTabData!=null && curTabType==searchResultWrapper?.selectTabData?.type&&!isHidden){
            contentRecyclerView.startExposure()
        }
    }

}
