/*
 * Shows the forum section of search results: a list with three sub-tabs and paged loading, a
 * no-result panel, and a jump to a requested list position marked with divider hints. A first
 * search, a tab switch or a load-more request goes through startLoad, which sends an intent into
 * SearchForumViewModel's channel. ForumStateCollector receives the view model's uiState and
 * updates the views and the shared fields dataInitialized, pageIndex and tabPosition. The current
 * forum type is also copied into the RequestIdHelper singleton. The lateinit views must be set by
 * bindViews before onResume or the collector touch them, or access throws.
 */
package com.vivo.space.search

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torviria.widget.smartrefresh.internal.ClassicsAbstract
import com.vivo.space.lib.utils.NightModeUtils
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
import com.vivo.space.search.data.SearchTopicItem
import com.vivo.space.search.databinding.SpaceSearchForumPageBinding
import com.vivo.space.search.news.adapter.SearchTabNoResultAdapter
import com.vivo.space.search.news.forum.SearchForumIntent
import com.vivo.space.search.news.forum.SearchForumState
import com.vivo.space.search.news.forum.SearchForumViewModel
import com.vivo.space.search.news.holder.ItemDecorationAlreadyRead
import com.vivo.space.search.news.holder.SearchBottomRoundHolder
import com.vivo.space.search.news.holder.SearchForumBoardHolder
import com.vivo.space.search.news.holder.SearchForumTopicImgHolder
import com.vivo.space.search.news.holder.SearchForumTopicTxtHolder
import com.vivo.space.search.news.holder.SearchForumTopicVideoHolder
import com.vivo.space.search.news.holder.SearchForumUserHolder
import com.vivo.space.search.news.holder.SearchHotWordHolder
import com.vivo.space.search.news.holder.SearchNoResultFooterHolder
import com.vivo.space.search.news.holder.SearchNoResultHeaderHolder
import com.vivo.space.search.news.holder.SearchNoResultProductHolder
import com.vivo.space.search.news.holder.SearchNoResultTitleHolder
import com.vivo.space.search.news.report.SearchForumNoResultExposure
import com.vivo.space.search.news.report.SearchForumPageExposure
import com.vivo.space.search.widget.ReboundHeader
import com.vivo.space.search.widget.selectlayout.SearchSelectTabLayout
import io.ClickReporter
import search.report.SearchReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils
import searchstate.RequestIdHelper
import searchresult.SearchResultAdapterHelper
import searchresult.SearchResultConstants

class SearchResultForumFragment : SearchBaseMviFragment() {
    /**
     * Set to true by Success or Empty, and back to false by a first-page Error or by resetState;
     * searchIfNeeded and load-more both check it, so a loaded page is not searched again on
     * resume.
     */
    private var dataInitialized = false

    private lateinit var viewBinding: SpaceSearchForumPageBinding
    //帖子
    private lateinit var forumContentRecyclerView: HeaderAndFooterRecyclerView
    private lateinit var searchForumPageRefreshLayout: SpaceVSmartRefreshLayout
    private lateinit var smartRecyclerViewBaseAdapter: SmartRecyclerViewBaseAdapter
    private lateinit var mainViewModel: SearchForumViewModel
    /**
     * Selected sub-tab, 0 to 2, used as the forum type sent with each request; Success results for
     * another type are dropped by comparing against it.
     */
    private var tabPosition = 0
    /**
     * Kept as one instance so locateTargetPosition and resetDividerToast can move its top item
     * index; the label comes from a string resource.
     */
    private val alreadyReadDecoration = ItemDecorationAlreadyRead(ResourceUtils.getString2(R.string.space_search_forum_have_viewed))
    private val pageExposure = SearchForumPageExposure()
    /**
     * Drives the no-result list (forumNoResult), separate from the main content adapter.
     */
    private val listHelper = SearchResultAdapterHelper(2)

    /**
     * Checked together with dataInitialized before a load-more request is sent; resetState puts it
     * back to true.
     */
    private var hasNextPage = true
    /**
     * Next page to request; Success sets it to the received pageId + 1, and a tab switch or
     * resetState returns it to 1.
     */
    private var pageIndex = 1

    /**
     * Picks dark or light rounded drawables from the night-mode state; with no context the light
     * ones are used. It is called again from onConfigurationChanged so a theme switch is followed.
     */
    private fun updateBackground() {
        viewBinding.loadView.setBackgroundStyle(0)
        ThemeUtils.setNightMode(0, viewBinding.bgLayout)
        ThemeUtils.setNightMode(0, viewBinding.forumTabLayout)
        val context = context
        if (context != null && NightModeUtils.isNightMode(context)) {
            viewBinding.bgLayout.setRoundBackground(R.drawable.space_search_result_round_top_bg_dark)
            viewBinding.loadView.setBackgroundResource(R.drawable.space_search_result_round_full_bg_dark)
        } else {
            viewBinding.bgLayout.setRoundBackground(R.drawable.space_search_result_round_top_bg)
            viewBinding.loadView.setBackgroundResource(R.drawable.space_search_result_round_full_bg)
        }
    }

    override fun createContentView(): View {
        viewBinding = SpaceSearchForumPageBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * The content view comes from the view binding in createContentView, not from a layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onPutFragmentArgs() {
        readArguments()
    }

    /**
     * Goes through searchIfNeeded, so nothing happens while dataInitialized is true; resetState
     * clears that flag.
     */
    override fun reSearchKeyWord() {
        logDebug("reSearchKeyWord")
        searchIfNeeded()
    }

    /**
     * Left empty; the first request is sent from onResume through searchIfNeeded.
     */
    override fun loadData() {
    }

    /**
     * Accepts "sub_tab_pos" values 0, 1 and 2 only; the default -1 or a value such as 5 leaves
     * tabPosition and the RequestIdHelper forum type unchanged.
     */
    private fun readArguments() {
        val arguments = arguments ?: return
        val newForumType = arguments.getInt("sub_tab_pos", -1)
        logDebug("newForumType:$newForumType")
        if ((newForumType >= 0) && (newForumType < 3)) {
            tabPosition = newForumType
            RequestIdHelper.getInstance().setForumType(tabPosition)
        }
    }

    override fun initView() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned across configuration changes.
        mainViewModel = ViewModelProviders.of(this).get(SearchForumViewModel::class.java)
    }

    override fun bindViews(view: View) {
        // Holder creators for the no-result list; the adapter builds its item views from these.
        val headerHolderArray = ArrayList<Any>()
        headerHolderArray.add(SearchNoResultHeaderHolder.Creator())
        headerHolderArray.add(SearchNoResultTitleHolder.TitleHolderCreator())
        headerHolderArray.add(SearchNoResultProductHolder.ProductHolderCreator())
        headerHolderArray.add(SearchNoResultFooterHolder.Creator())
        listHelper.bindRecyclerView(viewBinding.forumNoResult, SearchTabNoResultAdapter(headerHolderArray))
        listHelper.setExposure(SearchForumNoResultExposure())
        updateBackground()

        // The main result list uses a vertical LinearLayoutManager and the already-read
        // decoration.
        forumContentRecyclerView = viewBinding.forumContent
        forumContentRecyclerView.layoutManager = LinearLayoutManager(context)
        forumContentRecyclerView.addItemDecoration(alreadyReadDecoration)
        searchForumPageRefreshLayout = viewBinding.refreshLayout
        searchForumPageRefreshLayout.setRefreshHeader(ReboundHeader(context, null))
        searchForumPageRefreshLayout.B0(true)
        searchForumPageRefreshLayout.D0(DeviceUtils.getLoadMoreFlag(context))
        // Holder creators for the result list; SearchBottomRoundHolder renders the end marker that
        // Success appends when there are no more pages.
        val holders = ArrayList<Any>()
        holders.add(SearchForumBoardHolder.HolderCreator())
        holders.add(SearchForumTopicImgHolder.ImgHolderCreator())
        holders.add(SearchForumTopicVideoHolder.VideoHolderCreator())
        holders.add(SearchForumTopicTxtHolder.TxtHolderCreator())
        holders.add(SearchForumUserHolder.Creator())
        holders.add(SearchBottomRoundHolder.HolderCreator())
        holders.add(SearchHotWordHolder.Creator())
        smartRecyclerViewBaseAdapter = SmartRecyclerViewBaseAdapter(holders)
        forumContentRecyclerView.adapter = smartRecyclerViewBaseAdapter

        // On an empty keyword, or before the first page is in, or without a next page, the
        // load-more animation is finished at once so the footer does not stay spinning; otherwise
        // pageIndex is requested with load type 2.
        searchForumPageRefreshLayout.setOnLoadMoreListener(object : refresh.OnRefreshListener {
            override fun onRefresh() {
                val searchKey = RequestIdHelper.getInstance().getKeyWord() ?: ""
                logDebug("more checked searchKey:$searchKey | hasNextPage:$hasNextPage | isDataInit:$dataInitialized")
                if (searchKey.isEmpty()) {
                    searchForumPageRefreshLayout.finishLoadMore()
                } else {
                    if (hasNextPage && dataInitialized) {
                        startLoad(pageIndex, tabPosition, 2, searchKey)
                    } else {
                        searchForumPageRefreshLayout.finishLoadMore()
                    }
                }
            }
        })

        viewBinding.forumTabLayout.setOnTabSelectListener(object : SearchSelectTabLayout.OnTabSelectListener {
            override fun onTabSelected(newPosition: Int) {
                logDebug("newPosition:$newPosition")
                updateTabPosition(newPosition)
            }

            // Work is done only when the position really changes: the list is cleared, paging
            // restarts at page 1, no-more-data is reset, a tab-switch request (type 1) is sent,
            // exposure is reset so the new tab's items report again, and the tab click is
            // reported.
            override fun onTabChanged(newPosition: Int, oldPosition: Int) {
                logDebug("newPosition:$newPosition | oldPosition:$oldPosition")
                updateTabPosition(newPosition)
                if (newPosition != oldPosition) {
                    pageIndex = 1
                    searchForumPageRefreshLayout.resetNoMoreData()
                    smartRecyclerViewBaseAdapter.setDataList(ArrayList())
                    val searchKey = RequestIdHelper.getInstance().getKeyWord() ?: ""
                    startLoad(pageIndex, tabPosition, 1, searchKey)
                    pageExposure.setReported(false) //重置帖子单独上报的曝光
                    val tabKey = getTabKey()
                    ClickReporter.getInstance()
                    ClickReporter.reportTabClick(tabKey)
                }
            }
        })
        // The same pageExposure object gets onResume and onPause calls from the lifecycle methods
        // below.
        forumContentRecyclerView.addOnScrollListener(pageExposure) //必须加否则没有Exposure
        // Until the first state arrives, the full-page loading view is shown and the refresh
        // layout is hidden.
        viewBinding.loadView.setLoadState(LoadState.LOADING)
        searchForumPageRefreshLayout.setVisibility(View.GONE)
        // Retry goes through searchIfNeeded; after a first-page Error dataInitialized is false, so
        // the search is sent again.
        viewBinding.loadView.setOnRetryClickListener { searchIfNeeded() }
        // Each scroll rechecks the scroll offset to show or hide the forumLine divider.
        forumContentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateBackToTopVisibility()
            }
        })
    }

    override fun observeViewModel() {
        // lifecycleScope cancels this collection when the fragment's lifecycle is destroyed; the
        // collector keeps a reference to this fragment.
        lifecycleScope.launch {
            mainViewModel.uiState.collect(ForumStateCollector(this@SearchResultForumFragment))
        }
    }

    // 将选中的标签位置换算成帖子类型并保存
    private fun updateTabPosition(position: Int) {
        // Positions 1 and 2 are kept as they are; every other value, including negative ones,
        // becomes 0.
        tabPosition = when (position) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        RequestIdHelper.getInstance().setForumType(tabPosition)
    }

    private fun getTabKey(): String {
        // Any value outside 0 to 2 gives an empty key.
        return when (tabPosition) {
            0 -> RequestIdHelper.FORUM_TAB_TOPIC
            1 -> RequestIdHelper.FORUM_TAB_USER
            2 -> RequestIdHelper.FORUM_TAB_GROUP
            else -> ""
        }
    }

    /**
     * Clears divider hint values on the first 13 items (indices 0 to 12) and the decoration index.
     * For a list of 5 the loop covers indices 0 to 4; for an empty list modifyEndPos becomes -1,
     * so 0..-1 is empty and nothing runs. The adapter is notified only if some item changed.
     */
    private fun resetDividerToast() {
        alreadyReadDecoration.setTopItemIndex(-1)
        val currAdapterList = smartRecyclerViewBaseAdapter.getItems() as ArrayList<Any>
        var modifyEndPos = 12
        if (modifyEndPos > currAdapterList.size - 1) {
            modifyEndPos = currAdapterList.size - 1
        }
        logDebug("DividerToast size: $modifyEndPos")
        var hasChange = false
        for (i in 0..modifyEndPos) {
            val item = currAdapterList[i]
            if (item is SearchTopicItem) {
                val oldValue = item.getDividerToast()
                if (oldValue != 0) {
                    item.setDividerToast(0)
                    hasChange = true
                }
            }
        }
        logDebug("DividerToast hasChange: $hasChange")
        if (hasChange) {
            smartRecyclerViewBaseAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows forumLine once the list is scrolled away from the top (offset above 0), and hides it
     * at the top.
     */
    fun updateBackToTopVisibility() {
        val y = forumContentRecyclerView.computeVerticalScrollOffset()
        viewBinding.forumLine?.setVisibility(if (y > 0) View.VISIBLE else View.GONE)
    }

	override fun onFragmentTabSelected(position: Int) {
        // Returns early when the fragment is detached or its state is saved, so no tab change runs
        // after onSaveInstanceState.
        val visibilityTimesPlus = isFragmentUnavailable()
        logDebug("onTabSelected ")
        if (visibilityTimesPlus) {
            return
        }
        val arguments = arguments
        if (arguments != null) {
            val nextForumType = arguments.getInt("sub_tab_pos", -1)
            // The requested sub-tab is consumed by writing -1 back, so a later selection of this
            // page does not repeat it.
            arguments.putInt("sub_tab_pos", -1)
            val adapterData = smartRecyclerViewBaseAdapter.getItems() as ArrayList<*>
            val hasResult = adapterData.isNotEmpty()
            logDebug("$tabPosition$nextForumType$hasResult")
            // Nothing is done until results are in the list, or when the requested value is
            // outside 0 to 2.
            if (!hasResult) {
                return
            }
            if (nextForumType < 0 || nextForumType >= 3) {
                return
            }
            // Already on the requested sub-tab: jump to the requested item; otherwise ask the tab
            // layout to select that sub-tab.
            if (nextForumType == tabPosition) {
                locateTargetPosition()
            } else {
                val futureTabPos = when (nextForumType) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
                viewBinding.forumTabLayout.selectTab(futureTabPos)
            }
        }
    }

    override fun onFragmentTabUnselected() {
        logDebug("onTabUnselected")
    }

    /**
     * 按参数中记录的位置，跳转到列表中的对应条目并显示分割提示
     */
    private fun locateTargetPosition() {
        logDebug("locateTargetPosition")
        if (!isAdded || fragmentManager == null) {
            return
        }
        val arguments = arguments ?: return
        // Both values are written back to their defaults right away, so each request is tried at
        // most once, even when it is rejected below.
        var needJump = arguments.getBoolean("locate_flag", false)
        val locateNum = arguments.getInt("locate_num", -1)
        arguments.putBoolean("locate_flag", false)
        arguments.putInt("locate_num", -1)
        logDebug("needJump: $needJump | locateNum：$locateNum")
        val currAdapterList = smartRecyclerViewBaseAdapter.getItems() as ArrayList<Any>
        // Counts only BaseItem entries, so entries such as the bottom marker are not counted.
        var itemCount = 0
        if (currAdapterList.size > 0) {
            for (i in currAdapterList) {
                if (i is BaseItem) {
                    itemCount++
                }
            }
        }
        if (needJump) {
            // locateNum must be between 1 and itemCount - 1 so that an item exists below the
            // target. With 10 items, locateNum 4 gives itemIndex 3 and marks items 3 and 4, while
            // locateNum 10 is rejected.
            if (locateNum <= 0 || locateNum >= itemCount) {
                needJump = false
            }
        }

        if (!needJump || isFragmentUnavailable()) {
            return
        }

        val recyclerView = forumContentRecyclerView
        // The scroll needs the list attached to a window.
        if (isFragmentUnavailable() || !recyclerView.isAttachedToWindow()) {
            return
        }
        val itemIndex = locateNum - 1
        if (itemIndex < 0) {
            return
        }

        val adapterList = smartRecyclerViewBaseAdapter.getItems() as ArrayList<Any>
        val topItemIndex = itemIndex
        val bottomItemIndex = itemIndex + 1
        logDebug("DividerToast itemIndex: $itemIndex | bottomItemIndex: $bottomItemIndex")
        val currItemCount = adapterList.size
        // Both indices are checked against the full adapter list, which can also hold non-BaseItem
        // entries.
        if (topItemIndex < 0 || topItemIndex >= currItemCount || bottomItemIndex < 0 || bottomItemIndex >= currItemCount) {
            return
        }
        // 添加上下边Toast
        val topItem = adapterList[topItemIndex]
        val bottomItem = adapterList[bottomItemIndex]
        logDebug("DividerToast topItem: $topItem")
        logDebug("DividerToast bottomItem: $bottomItem")
        // Only two topic items get marked: the upper one with hint 1 and the lower one with hint
        // 2. The decoration then draws from topItemIndex, and the list is redrawn before the
        // scroll.
        if ((topItem is SearchTopicItem) && (bottomItem is SearchTopicItem)) {
            topItem.setDividerToast(1)
            bottomItem.setDividerToast(2)
            alreadyReadDecoration.setTopItemIndex(topItemIndex)
            smartRecyclerViewBaseAdapter.notifyDataSetChanged()
            // The scroll is posted 200 ms later on the view's queue, after the notify above.
            recyclerView.postDelayed(DividerToastRunnable(recyclerView, topItemIndex), 200L)
        }
    }

    /**
     * A nested class without an outer reference holds only the list and index, not the fragment,
     * while it waits in the queue.
     */
    private class DividerToastRunnable(
        val recyclerView: HeaderAndFooterRecyclerView,
        val itemIndex: Int
    ) : Runnable {
        override fun run() {
            // The list may have been detached during the 200 ms delay, so attachment is checked
            // again.
            if (!recyclerView.isAttachedToWindow()) {
                return
            }
            recyclerView.smoothScrollToPosition(itemIndex)

        }

    }

    /**
     * After a configuration change such as a night-mode switch, both lists are rebound and the
     * backgrounds are picked again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listHelper.onConfigurationChanged()
        smartRecyclerViewBaseAdapter.notifyDataSetChanged()
        updateBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.debug(TAG, "onCreate: ")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.debug(TAG, "onStart: ")
    }

    /**
     * Restarts exposure tracking, sends the first search if it has not been done, and reports the
     * tab exposure on each resume.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.debug(TAG, "onResume")
        pageExposure.onResume(forumContentRecyclerView)
        listHelper.onResume()
        searchIfNeeded()
        reportTabExposure()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.debug(TAG, "onPause: ")
        // Exposure tracking is paused for both lists while the page is not in front.
        pageExposure.onPause()
        listHelper.onPause()
    }

    override fun onStop() {
        super.onStop()
        LogUtils.debug(TAG, "onStop: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.debug(TAG, "onDestroy: ")
    }

    /**
     * Reports the forum tab label with the current keyword, the search source and the sub-tab key,
     * mapped the same way as in getTabKey.
     */
    private fun reportTabExposure() {
        val info = getString(R.string.space_search_forum_tab)
        val pageKey = RequestIdHelper.getInstance().getKeyWord()
        val expFrom = RequestIdHelper.getInstance().getSearchFrom()
        val currTag = when (tabPosition) {
            0 -> {
                RequestIdHelper.FORUM_TAB_TOPIC
            }

            1 -> {
                RequestIdHelper.FORUM_TAB_USER
            }

            2 -> {
                RequestIdHelper.FORUM_TAB_GROUP
            }

            else -> {
                ""
            }
        }

        ClickReporter.getInstance()
        ClickReporter.reportTabExposure(info, pageKey, expFrom, currTag)
    }

    /**
     * True when the fragment is not added, has no fragment manager, or has already saved its
     * state.
     */
    private fun isFragmentUnavailable() = !isAdded || fragmentManager == null || isStateSaved

    /**
     * Arguments are read again so "sub_tab_pos" picks the first sub-tab; a missing keyword is sent
     * as an empty string.
     */
    private fun searchIfNeeded() {
        logDebug("search :$dataInitialized")
        if (dataInitialized) {
            return
        }
        readArguments()
        val searchKey = RequestIdHelper.getInstance().getKeyWord() ?: ""
        logDebug("search checked keyWord:$searchKey")
        startLoad(pageIndex, tabPosition, 0, searchKey)
    }

    /**
     * loadType 0 is the first search, 1 a tab switch and 2 a load-more; other values send nothing.
     * Types 0 and 1 clear divider hints and show full-page loading, while type 2 keeps the list on
     * screen. Each send runs in its own coroutine because channel send can suspend.
     */
    private fun startLoad(pageId: Int, forumType: Int, loadType: Int, keyWord: String) {
        when (loadType) {
            2 -> {
                lifecycleScope.launch {
                    mainViewModel.intentChannel.send(SearchForumIntent.LoadMore(keyWord, pageId, forumType))
                }
            }
            1 -> {
                resetDividerToast()
                viewBinding.loadView.setLoadState(LoadState.LOADING)
                searchForumPageRefreshLayout.setVisibility(View.GONE)
                lifecycleScope.launch {
                    mainViewModel.intentChannel.send(SearchForumIntent.SwitchTab(keyWord, pageId, forumType))
                }
            }
            0 -> {
                resetDividerToast()

                viewBinding.loadView.setLoadState(LoadState.LOADING)
                searchForumPageRefreshLayout.setVisibility(View.GONE)
                lifecycleScope.launch {
                    mainViewModel.intentChannel.send(SearchForumIntent.Search(keyWord, pageId, forumType))
                }
            }
        }
    }

    override fun resetState() {
        // If this runs before bindViews, the lateinit fields throw; the exception is logged here
        // instead of ending the app.
        try {
            viewBinding.forumTabLayout.setSelectedTab(0)
            viewBinding.loadView.setLoadState(LoadState.LOADING)
            searchForumPageRefreshLayout.setVisibility(View.GONE)
            smartRecyclerViewBaseAdapter.setDataList(arrayListOf())
            smartRecyclerViewBaseAdapter.notifyDataSetChanged()
            searchForumPageRefreshLayout.resetNoMoreData()
            pageExposure.setReported(false)
            listHelper.reset()

            // Paging and tab fields go back to their first-search values, and the RequestIdHelper
            // forum type is reset to match.
            dataInitialized = false
            hasNextPage = true
            pageIndex = 1
            tabPosition = 0
            RequestIdHelper.getInstance().setForumType(tabPosition)

        } catch (exception: Exception) {
            LogUtils.error(TAG, "error = ", exception)
        }
    }

    /**
     * 专用于帖子异步回调的收集器
     */
    private class ForumStateCollector(private val fragment: SearchResultForumFragment) : FlowCollector<SearchForumState> {
        /**
         * Runs in lifecycleScope, which uses the main dispatcher, so the views can be changed
         * directly here.
         */
        override suspend fun emit(value: SearchForumState) {
            val state = value
            logDebug("state = $state")
            when (state) {
                is SearchForumState.Idle -> {
                }
                is SearchForumState.LoadMoreFinish -> {
                    // A page added by load-more ends the footer animation and keeps the list
                    // visible.
                    fragment.searchForumPageRefreshLayout.finishLoadMore()
                    fragment.viewBinding.loadView.setLoadState(LoadState.HIDE)
                    fragment.searchForumPageRefreshLayout.setVisibility(View.VISIBLE)
                }
                is SearchForumState.NoMoreData -> {
                    // Reports a load status, then switches the footer to its no-more-data state.
                    SearchReporter.reportLoadStatus("0", "2")
                    fragment.searchForumPageRefreshLayout.finishLoadMoreWithNoMoreData()
                    fragment.viewBinding.loadView.setLoadState(LoadState.HIDE)
                    fragment.searchForumPageRefreshLayout.setVisibility(View.VISIBLE)
                }
                is SearchForumState.Loading -> {
                    fragment.viewBinding.loadView.setLoadState(LoadState.LOADING)
                    fragment.searchForumPageRefreshLayout.setVisibility(View.GONE)
                }
                is SearchForumState.Empty -> {
                    // Marks the search as done so resume does not search again, hides the result
                    // list and tabs, and fills the no-result list. The platform header is added
                    // only when getPlatformList returns a list; otherwise the no-result list gets
                    // no data.
                    fragment.dataInitialized = true
                    fragment.viewBinding.loadView.setLoadState(LoadState.HIDE)
                    fragment.searchForumPageRefreshLayout.setVisibility(View.VISIBLE)
                    fragment.searchForumPageRefreshLayout.resetNoMoreData()
                    fragment.viewBinding.forumContent.setVisibility(View.GONE)
                    fragment.viewBinding.forumTabLayout.setVisibility(View.INVISIBLE)
                    fragment.viewBinding.forumNoResult.setVisibility(View.VISIBLE)
                    val noResultHolders = ArrayList<Any>()
                    val platform = SearchResultConstants.getPlatformList(SearchResultTabs.getForumTab())
                    if (platform != null) {
                        val mHeaderBean = SearchHeaderBean()
                        mHeaderBean.setSource(RequestIdHelper.SOURCE_FORUM)
                        mHeaderBean.setPlatformList(platform)
                        noResultHolders.add(mHeaderBean)
                    }
                    fragment.listHelper.setData(noResultHolders)
                }
                is SearchForumState.Error -> {
                    logDebug("error: ${state.msg}")
                    fragment.searchForumPageRefreshLayout.resetNoMoreData()
                    // A first-page failure (pageId 1 or less) shows the full-page failure view and
                    // sets dataInitialized to false so retry or resume searches again. A later
                    // page keeps the list and ends the footer with finishLoadMore(false).
                    if (state.pageId <= 1) {
                        fragment.dataInitialized = false
                        fragment.viewBinding.forumContent.setVisibility(View.GONE)
                        fragment.viewBinding.forumTabLayout.setVisibility(View.INVISIBLE)
                        fragment.viewBinding.forumNoResult.setVisibility(View.GONE)
                        fragment.viewBinding.loadView.setLoadState(LoadState.FAILED)
                        fragment.searchForumPageRefreshLayout.setVisibility(View.GONE)

                        SearchReporter.reportLoadStatus("1", "2")
                    } else {
                        fragment.searchForumPageRefreshLayout.finishLoadMore(false)
                        fragment.viewBinding.loadView.setLoadState(LoadState.HIDE)
                        fragment.searchForumPageRefreshLayout.setVisibility(View.VISIBLE)
                    }
                }
                is SearchForumState.Refreshing -> {
                }
                is SearchForumState.Success -> {
                    logDebug("SearchResult")
                    SearchReporter.reportLoadStatus("0", "2")
                    // Drops results for a forum type that is no longer selected, such as a slow
                    // tab-0 response that arrives after switching to tab 1.
                    if (state.forumType != fragment.tabPosition) { //只处理当前tab的结果
                        return
                    }
                    // Tab counts and selection are refreshed only when the state asks for the tab
                    // bar.
                    if (state.showTab) {
                        fragment.viewBinding.forumTabLayout.setTabCounts(
                            state.topicCount, state.userCount, state.groupCount
                        )
                        fragment.viewBinding.forumTabLayout.setSelectedTab(state.selectedTab)
                        fragment.viewBinding.forumTabLayout.setVisibility(View.VISIBLE)
                    }
                    fragment.viewBinding.forumContent.setVisibility(View.VISIBLE)
                    fragment.viewBinding.forumNoResult.setVisibility(View.GONE)
                    fragment.viewBinding.loadView.setLoadState(LoadState.SUCCESS)
                    fragment.searchForumPageRefreshLayout.setVisibility(View.VISIBLE)
                    fragment.dataInitialized = true
                    // After page 3 arrives, pageIndex becomes 4 for the next load-more.
                    fragment.pageIndex = state.pageId + 1
                    fragment.tabPosition = state.selectedTab
                    // New items are appended; the list is emptied beforehand only by a tab switch
                    // or resetState.
                    fragment.smartRecyclerViewBaseAdapter.addDataList(state.dataList)
                    if (state.pageId == 1) {
                        fragment.searchForumPageRefreshLayout.resetNoMoreData()
                        // On the first page, a child view of the refresh footer, found by that id,
                        // is hidden.
                        val bottomRefreshView = fragment.searchForumPageRefreshLayout.getRefreshFooter()
                        val ll = bottomRefreshView?.getView()?.findViewById<View>(ClassicsAbstract.L)
                        ll?.setVisibility(View.GONE)
                    }
                    // When there are no more pages, the bottom marker is appended before the
                    // footer switches to no-more-data.
                    if (state.hasMore) {
                        fragment.searchForumPageRefreshLayout.finishLoadMore()
                    } else {
                        val holders = ArrayList<Any>()
                        holders.add(SearchBottomRoundHolder.HolderType())
                        fragment.smartRecyclerViewBaseAdapter.addDataList(holders)
                        fragment.searchForumPageRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Checked after every successful page so a pending jump request runs once the
                    // list has data.
                    fragment.locateTargetPosition()
                    // The tab exposure is reported again only for the first page of a result set.
                    if (state.pageId == 1) {
                        fragment.reportTabExposure()
                    }
                }
            }
        }
    }

    /**
     * Holds the log tag and the logDebug helper used by both the fragment and the collector.
     */
    private companion object {
        private const val TAG = "SearchResultForumFrag"

        private fun logDebug(info: String) {
            LogUtils.debug(TAG, info)
        }
    }
}
