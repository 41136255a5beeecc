/*
 * Shows search results as a tab strip over a pager of three tab pages, with swiping turned off so
 * pages change only through tab selection. The pager and tab titles are built the first time the
 * activity-scoped SearchViewModel emits an AllResult; later results only push new arguments to the
 * existing pages through the adapter. EventBus events drive tab counts, tab text colours and jumps
 * to a given tab, and the chosen tab index is copied into RequestIdHelper each time it is set. The
 * host activity is passed in through setSearchActivity and is told the loading state on events,
 * configuration changes and visibility changes.
 */
package com.vivo.space.search

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.search.data.SearchAllResultWrapper
import com.vivo.space.search.data.SearchBaseMviFragment
import com.vivo.space.search.databinding.SpaceSearchResultNewBinding
import com.vivo.space.search.viewmodel.SearchViewModel
import device.DeviceUtils
import kotlinx.coroutines.launch
import loadstate.SearchLoadingState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import searchstate.RequestIdHelper
import app.dimen.ResourceUtils
import searchevent.LoadingStateEvent
import searchevent.TabLocateEvent
import viewstate.ResultViewState

class SearchResultFragment : SearchBaseMviFragment() {
    companion object {
        private const val TAG = "SearchResultFragment"
        /**
         * The negated attribute matches views that are not selected; a ColorStateList uses the
         * first state set that matches, so the order in buildTabTextColors matters.
         */
        private val stateSelectedArray = intArrayOf(android.R.attr.state_selected)
        private val stateNotSelectedArray = intArrayOf(-android.R.attr.state_selected)
    }

    /**
     * The order of this list fixes the tab indices: commodity is 0, exchange is 1 and activity is
     * 2. remainTabId and the mainTabIndex of TabLocateEvent both refer to these positions.
     */
    private val tabList: List<SearchTabItem> by lazy {
        mutableListOf(
            SearchCommodityTabItem(),
            SearchExchangeTabItem(),
            SearchActivityTabItem(),
        )
    }

    private var searchActivity: SearchActivity? = null

    private lateinit var viewBinding: SpaceSearchResultNewBinding

    /**
     * Index of the tab to show. It is set from the launch arguments and by TabLocateEvent, and
     * updateTabLayout reads it to decide whether a count is shown.
     */
    private var remainTabId: Int = 0

    /**
     * Stays null until the first AllResult arrives, so startLoading, onLoadingOver and the tab
     * jump skip their adapter work before then.
     */
    private var adapter: SearchResultFragmentAdapter? = null

    private var searchViewModel: SearchViewModel? = null

    /**
     * Stays -1 when the arguments lack the key or there are no arguments.
     */
    private var searchFrom: Int = -1

    fun setSearchActivity(activity: SearchActivity) {
        this.searchActivity = activity
    }

    override fun getLayoutId(): Int {
        // The view comes from createContentView, so no layout resource id is given here.
        return 0
    }

    override fun createContentView(): View {
        this.viewBinding = SpaceSearchResultNewBinding.inflate(layoutInflater)
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.tabLayout.refreshTabStyle()
        return viewBinding.root
    }

    /**
     * Example: SEARCH_FROM of 1 gives tab 2, and any other value, including the -1 default, gives
     * tab 0. EventBus registration happens even without arguments and is undone in onDestroy.
     */
    override fun loadData() {
        arguments?.let {
            searchFrom = it.getInt("com.vivo.space.spkey.SEARCH_FROM", -1)
            LogUtils.d(TAG, "searchFrom = $searchFrom")
            remainTabId = if (searchFrom == 1) {
                2
            } else {
                0
            }
            // Keeps the index within the three tabs before it is passed to selectTab.
            if (remainTabId in 0..<3) {
                viewBinding.tabLayout.selectTab(remainTabId, false)
            }
            RequestIdHelper.getInstance().setCurrentTab(remainTabId)
        }
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // The activity is used as the owner, so this fragment gets the same SearchViewModel
        // instance that the activity holds. It is null when the fragment is not attached, which
        // leaves initListeners nothing to collect.
        searchViewModel = activity?.let {
            ViewModelProviders.of(it).get(SearchViewModel::class.java)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoadingStateEvent?) {
        event?.let {
            lifecycleScope.launch {
                updateTabLayout(it.selectedCount, event.isLoadingOver)
                searchActivity?.updateLoadingState(
                    SearchLoadingState.getInstance().isLoadingOver,
                    !isHidden
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TabLocateEvent?) {
        if (event != null) {
            lifecycleScope.launch {
                adapter?.run {
                    val bundle = Bundle().apply {
                        putInt("main_tab_index", event.mainTabIndex)
                        putInt("sub_tab_pos", event.subTabPos)
                        putInt("locate_num", event.locateNum)
                        putBoolean("locate_flag", event.isLocate)
                    }
                    setTargetFragmentArgs(
                        event.mainTabIndex,
                        bundle,
                    )
                }
                remainTabId = event.mainTabIndex
                viewBinding.tabLayout.selectTab(remainTabId, true)
                RequestIdHelper.getInstance().setCurrentTab(remainTabId)
            }
        }
    }

    override fun bindViews(view: View) {
    }

    override fun initListeners() {
        // Collection suspends for the life of lifecycleScope. Only AllResult is handled and every
        // other state is ignored.
        lifecycleScope.launch {
            searchViewModel?.let { viewModel ->
                viewModel.actionFlow?.let { actionFlow ->
                    actionFlow.collect { event ->
                        when (event) {
                            is ResultViewState.AllResult -> {
                                LogUtils.d(TAG, "resultFrag result: ${event.result}")
                                viewBinding.loadingView.setLoadState(LoadState.SUCCESS)
                                bindSearchResult(event.result)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.searchActivity = null
        // Matches the register call in loadData, so a destroyed fragment gets no further events.
        EventBus.getDefault().unregister(this)
        LogUtils.d(TAG, "onDestroy")
    }

    /**
     * The search key and source are written into each tab item first, so both the first build and
     * later refreshes see them. The first call creates the adapter and the tab strip, and later
     * calls only run putFragmentArgs.
     */
    private fun bindSearchResult(searchAllResultWrapper: SearchAllResultWrapper) {
        tabList.forEach {
            it.searchKey = searchAllResultWrapper.getSearchKey()
            it.source = searchAllResultWrapper.getSource()
        }
        if (adapter == null) {
            adapter = SearchResultFragmentAdapter(this@SearchResultFragment, tabList)
            // Keeps all three pages alive off screen, so switching tabs does not recreate them.
            viewBinding.viewPager.offscreenPageLimit = 3
            viewBinding.viewPager.adapter = adapter
            with(viewBinding.tabLayout) {
                setTabMode(0)
                setTabGravity(1)
                applyDefaultStyle()
                setIndicatorStyle(1)
                setIndicatorOffset(0f)

                tabList.forEach {
                    addTabText(it.title, false)
                }

                viewBinding.tabLayout.setTabItemColors(buildTabTextColors())
                viewBinding.tabLayout.refreshTabStyle()

                addOnTabSelectedListener(SearchTabSelectedListener(this@SearchResultFragment))
            }
            LogUtils.d(TAG, " remainTabId: $remainTabId")
            // After the tabs are added, only tab 2 is selected here; with remainTabId 0 or 1 the
            // strip keeps its current selection.
            if (remainTabId == 2) {
                viewBinding.tabLayout.selectTab(remainTabId, true)
            }
            RequestIdHelper.getInstance().setCurrentTab(remainTabId)
            viewBinding.tabLayout.setBackgroundColorRes(R.color.transparent)
        } else {
            adapter?.let {
                it.putFragmentArgs()
            }
        }
    }

    /**
     * In night mode only the colours are reapplied and counts are left untouched. Otherwise a
     * count shows only on tab 0 once loading is over: remainTabId 0, loadingOver true and count 5
     * calls updateTabCount(5), a count of 0 adds nothing, and any other tab gets refreshTabStyle.
     * Colours are reapplied on every path.
     */
    private fun updateTabLayout(selectedCount: Int, loadingOver: Boolean) {
        context?.let {
            if (ThemeUtils.isNightMode(it)) {
                viewBinding.tabLayout.setTabItemColors(buildTabTextColors())
                return
            }
        }
        if (remainTabId == 0 && loadingOver) {
            if (selectedCount != 0 && loadingOver) {
                viewBinding.tabLayout.updateTabCount(selectedCount)
            }
        } else {
            viewBinding.tabLayout.refreshTabStyle()
        }
        viewBinding.tabLayout.setTabItemColors(buildTabTextColors())
    }

    /**
     * Colours are picked by theme and, in night mode, also by device style. The not-selected state
     * comes first so it is matched before the selected state.
     */
    private fun buildTabTextColors(): ColorStateList {
        var isDarkMode = false
        context?.let {
            if (ThemeUtils.isNightMode(it)) {
                isDarkMode = true
            }
        }
        val normalColor: Int
        val selectedColor: Int
        if (isDarkMode) {
            normalColor = ResourceUtils.getColor2(R.color.color_73ffffff)
            selectedColor = if (DeviceUtils.isNewStyleDevice()) {
                ResourceUtils.getColor2(R.color.color_d9ffffff)
            } else {
                ResourceUtils.getColor2(R.color.color_e6ffffff)
            }
        } else {
            normalColor = ResourceUtils.getColor2(R.color.color_B2000000)
            selectedColor = ResourceUtils.getColor2(R.color.color_000000)
        }
        return ColorStateList(
            arrayOf(stateNotSelectedArray, stateSelectedArray),
            intArrayOf(normalColor, selectedColor),
        )
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop")
    }

    /**
     * Resets every tab item and, once the pager exists, its fragments before a new search's
     * results arrive.
     */
    fun startLoading() {
        tabList.forEach {
            it.loadingStart()
        }
        adapter?.let {
            it.resetFragments()
            LogUtils.d(
                TAG,
                "startLoading position : ${viewBinding.viewPager.currentItem}"
            )
        }
    }

    /**
     * Only the pager's current position is passed to the adapter to load.
     */
    fun onLoadingOver() {
        adapter?.let {
            val position = viewBinding.viewPager.currentItem
            LogUtils.d(TAG, "loadingOver:$position")
            it.loadTargetFragment(position)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returns true for the back key and false for every other key.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume")
    }

    /**
     * Runs only after loading is over. In night mode it only restyles the strip, and otherwise, or
     * when detached, it reruns updateTabLayout with the stored count. The activity is told the
     * loading state in every case.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (SearchLoadingState.getInstance().isLoadingOver) {
            context?.let {
                if (ThemeUtils.isNightMode(it)) {
                    viewBinding.tabLayout.refreshTabStyle()
                } else {
                    updateTabLayout(
                        SearchLoadingState.getInstance().selectedCount,
                        SearchLoadingState.getInstance().isLoadingOver,
                    )
                }
            } ?: updateTabLayout(
                SearchLoadingState.getInstance().selectedCount,
                SearchLoadingState.getInstance().isLoadingOver,
            )
        }
        searchActivity?.updateLoadingState(
            SearchLoadingState.getInstance().isLoadingOver,
            !isHidden
        )
    }

    /**
     * When hidden, the activity is told false for both loading and visibility. When shown again,
     * it gets the stored loading flag and true for visibility.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            searchActivity?.updateLoadingState(
                false,
                false
            )
        } else {
            searchActivity?.updateLoadingState(
                SearchLoadingState.getInstance().isLoadingOver,
                true
            )
        }
        LogUtils.d(TAG, "onHiddenChanged and hidden = $hidden")
    }
}
