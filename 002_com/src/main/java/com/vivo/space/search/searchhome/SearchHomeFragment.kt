/*
 * Drives the search home screen: recent search words, a discover word list with a rotate-through
 * refresh button, and a tabbed pager of hot search groups. Two view models taken from the host
 * activity feed it. Results from the search view model's state flow are turned into events sent on
 * the home view model's channel. Results collected from the home view model's shared flow update
 * the views. The views must be bound in initView before observeViewModel starts collecting, and
 * the main layout stays hidden until a history query result arrives. Companion functions take the
 * fragment as an explicit parameter and read or write its private state for code outside the
 * instance.
 */
package com.vivo.space.search.searchhome

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.e_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import clicklisteners.ForumClickDispatcher
import clicklisteners.ForumMessageClickDispatcher
import com.torviria.widget.dialog.u_2
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse
import com.vivo.space.branotro.activity.BranotroCallbackAdapter
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.fenlalin.powercheck.hot.HotItemSelector
import com.vivo.space.forum.activity.ForumPushSettingsDialogListener
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import com.vivo.space.live.fragment.FragmentTabCallback
import com.vivo.space.search.R
import com.vivo.space.search.SearchActivity
import com.vivo.space.search.SearchState
import com.vivo.space.search.SearchViewModel
import com.vivo.space.search.base.SearchBaseMviFragment
import com.vivo.space.search.widget.SearchDiscoverView
import com.vivo.space.search.widget.SearchHistoryWordFloatLayout
import com.vivo.space.search.widget.SearchScrollView
import app.dimen.ResourceUtils
import app.forum.widget.DurationScaleScroller
import app.screen.ScreenSizeUtil
import app.search.SearchHotProductBean
import app.ui.DialogUtils
import app.anim.DeleteRingtonePlayer
import kotlinx.coroutines.launch
import search.report.TopicExposureReporter
import kotlin.math.abs

class SearchHomeFragment : SearchBaseMviFragment() {
    
    private lateinit var mainLayout: SearchScrollView
    private lateinit var historyView: Group
    private lateinit var historyTxt: TextView
    private lateinit var cleanHistory: ImageView
    private lateinit var historyWordLayout: SearchHistoryWordFloatLayout
    private lateinit var discoverLayout: Group
    private lateinit var discoverTitle: TextView
    private lateinit var discoverFreshLayout: SpaceImageView
    private lateinit var discoverFresh: ImageView
    private lateinit var discoverRecyclerView: SearchDiscoverView
    private lateinit var tabLayout: SpaceVTabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Created once on first use, then reused and put into the pager by reflection in
     * setScrollDuration.
     */
    private var pageScroller: DurationScaleScroller? = null
    /**
     * Last duration in milliseconds computed by scrollToPage; 350 is the single-page value and the
     * base that longer jumps add to.
     */
    private var scrollDuration: Int = 350

    internal lateinit var adapter: SearchHomeHotTabAdapter
    /**
     * Discover words in display order; refreshDiscover rotates this list in place and passes the
     * same list to the discover view.
     */
    private var discoverItems: MutableList<SearchHeaderResponse.SearchWord>? = null
    /**
     * Number of discover words treated as visible, set through updateRefreshVisibility; it is both
     * the step refreshDiscover rotates by and the threshold for showing the refresh button.
     */
    private var refreshCount = 0
    private var clearHistoryDialog: u_2? = null

    internal lateinit var hotListReport: TopicExposureReporter
    private var lifecycleHelper: DeleteRingtonePlayer? = null
    /**
     * Set in onPause so that onResume reports tab exposure again only after a real pause, not on
     * the first resume.
     */
    private var wasPaused = false
    /**
     * Running rotation of the refresh icon; each refresh animates from this value to 360 more, so
     * the next spin starts where the last one ended.
     */
    private var rotationAngle = 0f
    /**
     * Index into adapter.tabs used by onResume for exposure reporting, so it has to stay within
     * the tabs range.
     */
    internal var currentTab = 0

    private var homeViewModel: SearchHomeViewModel? = null
    private var searchViewModel: SearchViewModel? = null

    /**
     * 设置ViewPager的滚动持续时间
     * @param duration 滚动持续时间，单位：毫秒
     */
    private fun setScrollDuration(duration: Int) {
        // ViewPager has no public setter for its scroller, so the private mScroller field is
        // replaced by reflection. Any failure, such as a missing field or denied access, is logged
        // and the pager keeps the scroller it already had. The duration is set on the scroller
        // before it is injected, so the pager gets a scroller that already carries the new
        // duration.
        try {
            // 如果scroller为空，则初始化
            if (pageScroller == null) {
                // 创建插值器
                val interpolator = PathInterpolator(0.28f, 0.4f, 0.2f, 1.0f)
                // 创建自定义滚动器，指定插值器
                pageScroller = DurationScaleScroller(context, interpolator)
            }

            // 设置滚动持续时间
            pageScroller?.setDurationScale(duration)

            // 使用反射替换mScroller
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(viewPager, pageScroller)

            LogUtils.debug("ViewPager", "成功设置滚动速度为: ${duration}ms")
        } catch (e: Exception) {
            LogUtils.errorWithThrowable("ViewPager", "设置自定义滚动器失败", e)
        }
    }

    /**
     * Night mode is read from the application configuration, not the fragment's own, and each of
     * the four views picks its light or dark resource from it. The hot-tab adapter is also
     * attached to the pager again. Because onConfigurationChanged calls this, a theme switch
     * recolours the views without recreating them.
     */
    private fun applyThemeColors() {
        val context = BaseApplication.getInstance()
        val resources = context.getResources()
        val nightMode = LibExtendHelper.updateNightMode(context.resources.configuration)

        historyTxt.setTextColor(
            resources.getColor(
                if (nightMode) {
                    com.vivo.space.lib.R.color.color_e6ffffff
                } else {
                    com.vivo.space.lib.R.color.color_1b1b1b
                }
            )
        )
        discoverTitle.setTextColor(
            resources.getColor(
                if (nightMode) {
                    com.vivo.space.lib.R.color.color_e6ffffff
                } else {
                    com.vivo.space.lib.R.color.color_1b1b1b
                }
            )
        )
        cleanHistory.setImageResource(
            if (nightMode) {
                R.drawable.space_search_history_delete_dark
            } else {
                R.drawable.space_search_history_delete
            }
        )
        discoverFresh.setImageResource(
            if (nightMode) {
                R.drawable.space_search_discover_fresh_dark
            } else {
                R.drawable.space_search_discover_fresh
            }
        )
        viewPager.setAdapter(adapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.space_search_home_fragment
    }

    override fun initParams() {
        val activity = activity

        // Both view models are scoped to the activity, so they are shared with the host activity.
        // If the fragment is not attached, both stay null and every later send or collect through
        // ?. is skipped.
        this.homeViewModel = activity?.let {
            ViewModelProviders.of(it).get(SearchHomeViewModel::class.java)
        }
        this.searchViewModel = activity?.let {
            ViewModelProviders.of(it).get(SearchViewModel::class.java)
        }

    }

    /**
     * Every lateinit view is bound here; applyThemeColors at the end and observeViewModel both
     * depend on that, because touching an unset lateinit field throws.
     */
    override fun initView(view: View) {
        mainLayout = view.findViewById(R.id.search_main_layout)
        historyView = view.findViewById(R.id.history_search)
        cleanHistory = view.findViewById(R.id.clean_history)
        historyWordLayout = view.findViewById(R.id.history_word_layout)
        discoverLayout = view.findViewById(R.id.discover_layout)
        discoverFreshLayout = view.findViewById(R.id.discover_fresh)
        discoverFresh = view.findViewById(R.id.discover_fresh)
        discoverRecyclerView = view.findViewById(R.id.discover_recyclerView)
        discoverRecyclerView.setCardItemListener(BranotroCallbackAdapter(this))
        discoverFreshLayout.setOnClickListener(ForumClickDispatcher(this, 4))
        tabLayout = view.findViewById(R.id.tab_layout)
        tabLayout.F3(com.vivo.space.lib.R.color.transparent)
        val context = getContext()
        // A null context falls through to the second colour pair.
        if (context != null && e_2.c(context)) {
            tabLayout.setTabTextColors(
                ResourceUtils.createColorStateList(
                    ResourceUtils.getColor2(
                        com.vivo.space.lib.R.color.color_73ffffff
                    ), ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_e6ffffff)
                )
            )
        } else {
            tabLayout.setTabTextColors(
                ResourceUtils.createColorStateList(
                    ResourceUtils.getColor2(
                        com.vivo.space.lib.R.color.color_666666
                    ), ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000)
                )
            )
        }
        viewPager = view.findViewById(R.id.view_pager)
        // The reporter and adapter are created before applyThemeColors, which puts this adapter on
        // the pager.
        hotListReport = TopicExposureReporter()
        adapter = SearchHomeHotTabAdapter()
        discoverTitle = view.findViewById(R.id.discover_title)
        historyTxt = view.findViewById(R.id.history_txt)
        mainLayout.setVisibility(View.GONE)
        applyThemeColors()
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // If the search view model is missing, this coroutine ends without collecting
            // anything; a null stateFlow also skips the collect.
            val result = searchViewModel
            
            if (result == null) {
                return@launch
            }

            result.stateFlow?.collect {
                when (it) {
                    is SearchState.LoadMainViewDataResult -> {
                        val data = it.bean
                        
                        // A null bean or a null or empty word list hides the discover section.
                        // Otherwise the view is reset before new data is set, and the list is kept
                        // for refresh rotation.
                        if (data == null || data.words.isNullOrEmpty()) {
                            discoverLayout.setVisibility(View.GONE)
                        } else {
                            discoverLayout.setVisibility(View.VISIBLE)
                            discoverRecyclerView.resetScene()
                            discoverRecyclerView.setData(data.words)
                            discoverItems = data.words
                        }
                        // Sent after every main-data result, whether or not any discover words
                        // arrived.
                        homeViewModel?.channel?.send(SearchHomeEvent.DeleteHistoryEvent)
                    }
                    is SearchState.NotifyInsertWords -> {
                        // Null or empty words are not forwarded to the home view model.
                        if (!TextUtils.isEmpty(it.newWord)) {
                            homeViewModel?.channel?.send(
                                SearchHomeEvent.InsertWords(it.newWord)
                            )
                        }
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            // If homeViewModel is null, this coroutine collects nothing and the home views never
            // change from their initial state.
            homeViewModel?.sharedFlow?.collect {
                when (it) {
                    is SearchHomeResult.GetHotProductListResult -> {
                        // A failed or empty result hides both tabs and pager. A non-empty result
                        // whose groups are all filtered out takes neither path below, so their
                        // visibility is left unchanged.
                        if (it.success && !it.list.isEmpty()) {
                            val hotProductList = ArrayList<SearchHotProductBean.HotSearchGroup>()
                            // Removes matching groups from the result's own list, in place, before
                            // counting.
                            it.list.removeIf { group -> HotItemSelector(1).invoke(group) as Boolean }

                            for (group in it.list) {
                                // Type "3" groups are measured by topicInfoList and all others by
                                // hotSearchList. A group is kept only with more than four entries,
                                // so a group of 5 is kept and a group of 4 is dropped.
                                if (TextUtils.equals(group.hotSearchType, "3")) {
                                    // 话题类
                                    if (group.topicInfoList != null && group.topicInfoList.size > 4) {
                                        hotProductList.add(group)
                                    }
                                } else {
                                    if (group.hotSearchList != null && group.hotSearchList.size > 4) {
                                        hotProductList.add(group)
                                    }
                                }
                            }
                            if (!hotProductList.isEmpty()) {
                                tabLayout.setVisibility(View.VISIBLE)
                                viewPager.setVisibility(View.VISIBLE)

                                adapter.setTabs(hotProductList)
                                // The adapter gets its tabs before setupTabsAndPager binds the
                                // pager, so the tabs it creates match this list.
                                setupTabsAndPager(this@SearchHomeFragment)
                            }
                        } else {
                            tabLayout.setVisibility(View.GONE)
                            viewPager.setVisibility(View.GONE)
                        }
                    }
                    is SearchHomeResult.EmptyResult -> {
                        // Clears the shown words, hides the history section, shrinks the discover
                        // title margin and starts the player in startReporting.
                        historyWordLayout.clearHistoryWords()
                        refreshHistoryLayout(this@SearchHomeFragment)
                        historyView.setVisibility(View.GONE)
                        updateTopMargin(historyView.visibility == View.VISIBLE)
                        startReporting(this@SearchHomeFragment)
                    }
                    is SearchHomeResult.UpdateHistoryItems -> {
                        // Moves the word to the front, keeps it only once and caps the history at
                        // 20 entries. For example, 20 words plus a new one become 21 after the
                        // insert, and the last is dropped, leaving 20. If the word is already
                        // present, it is removed first.
                        if (!TextUtils.isEmpty(it.newWords)) {
                            // A null list is reset before it is read or added to below.
                            if (historyWordLayout.getHistoryWords() == null) {
                                historyWordLayout.resetHistoryWords()
                            }
                            if (historyWordLayout.getHistoryWords().contains(it.newWords)) {
                                historyWordLayout.removeHistoryWord(it.newWords)
                            }
                            historyWordLayout.getHistoryWords().add(0, it.newWords)
                            if (historyWordLayout.getHistoryWords().size > 20) {
                                historyWordLayout.getHistoryWords().removeAt(historyWordLayout.getHistoryWords().size - 1)
                            }
                            refreshHistoryLayout(this@SearchHomeFragment)
                        }
                    }
                    is SearchHomeResult.QueryHistoryItems -> {
                        val historyList = it.list
                        // Replaces the whole history with the queried list. This is the only
                        // branch that shows the main layout, so the screen appears once the first
                        // history query comes back, even if that query is empty.
                        if (historyList != null && !historyList.isEmpty()) {
                            historyWordLayout.clearHistoryWords()
                            historyWordLayout.addHistoryWords(historyList)
                            historyView.setVisibility(View.VISIBLE)
                            refreshHistoryLayout(this@SearchHomeFragment)
                        } else {
                            historyView.setVisibility(View.GONE)
                        }
                        mainLayout.setVisibility(View.VISIBLE)
                        updateTopMargin(historyView.visibility == View.VISIBLE)
                    }
                    else -> {
                        LogUtils.debug("SearchMainFragment", "no observe state")
                    }
                }
            }
        }

        // Data is requested only after both collectors are launched, and only when the host is a
        // SearchActivity.
        if (activity is SearchActivity) {
            (activity as SearchActivity).requestMainFragmentData()
        }
    }


    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        applyThemeColors()
    }


    override fun initData() {
        // Asks the home view model to run ClearHistoryEvent once the fragment's data setup begins.
        lifecycleScope.launch {
            homeViewModel?.channel?.send(SearchHomeEvent.ClearHistoryEvent)
        }
    }

    override fun createCustomView2(): View {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the stored clear-history dialog and stops the player, if startReporting ever
        // created it.
        DialogUtils.dismissDialog2(clearHistoryDialog)
        lifecycleHelper?.stopDeleteRingtone()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // On becoming visible, the history section shows only when words exist, and the words are
        // laid out only while the fragment is added. The discover margin follows that visibility.
        if (!hidden) {
            if (historyWordLayout.getHistoryWords() == null || historyWordLayout.getHistoryWords().isEmpty()) {
                historyView.setVisibility(View.GONE)
            } else {
                historyView.setVisibility(View.VISIBLE)
                if (isAdded()) {
                    historyWordLayout.showHistoryWords()
                }
            }
            updateTopMargin(historyView.visibility == View.VISIBLE)
        }
        super.onHiddenChanged(hidden)
        // The discover view is told about visibility after the base class has handled the change.
        discoverRecyclerView.onVisibilityChanged(!hidden)
    }

    override fun onPause() {
        super.onPause()
        discoverRecyclerView.onPause()
        // Marks that the next onResume should report tab exposure again.
        this.wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        discoverRecyclerView.onResume()
        if (this.wasPaused) {
            this.wasPaused = false
            // Reports exposure of the current tab only if tabs exist; currentTab must be a valid
            // index here.
            if (!adapter.tabs.isNullOrEmpty()) {
                TopicExposureReporter.reportTabExposure(adapter.tabs[currentTab], currentTab)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cleanHistory.setOnClickListener(ForumMessageClickDispatcher(this, 5))
        historyWordLayout.setHistoryWordListener(HistoryWordListener(this))
        discoverRecyclerView.setListener(DiscoverWordListener(this))
    }

    /**
     * The discover title gets the dp30 top margin when history is shown and the dp7 one when it is
     * not. Parameters that are not ConstraintLayout ones keep their margin but are still set back
     * on the view.
     */
    fun updateTopMargin(boolean: Boolean) {
        var layoutParams = discoverTitle.getLayoutParams()
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin =
                if (boolean) ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp30, getActivity()) else ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp7, getActivity()
                )
        }
        discoverTitle.setLayoutParams(layoutParams)
    }

    /**
     * Every function here takes the fragment as obj, so code outside the instance can reach its
     * private views and state.
     */
    companion object {
        @JvmStatic
        fun updateTabTitle(
            obj: SearchHomeFragment,
            tab: VTabLayoutInternal.n_2, i: Int
        ) {
            obj.tabLayout.B3(tab, obj.adapter.getPageTitle(i) as String, false)
        }

        @JvmStatic
        fun updateRefreshVisibility(obj: SearchHomeFragment, i: Int) {
            // The refresh button shows only when there are more discover words than the visible
            // count i. For example, 12 words with 8 visible shows it, while 8 with 8 hides it, as
            // does a null or empty list.
            obj.refreshCount = i
            if (ArouterLogger.isListEmpty(obj.discoverItems) || obj.discoverItems!!.size <= i) {
                obj.discoverFreshLayout.setVisibility(View.GONE)
            } else {
                obj.discoverFreshLayout.setVisibility(View.VISIBLE)
                obj.discoverFreshLayout.setContentDescription(obj.getString(R.string.space_search_refresh))
            }
        }

        @JvmStatic
        fun refreshDiscover(obj: SearchHomeFragment) {
            val discoverItems = obj.discoverItems
            // Moves the first refreshCount words to the end, so [a, b, c, d, e] with refreshCount
            // 2 becomes [c, d, e, a, b]. It runs only when refreshCount is between 1 and the list
            // size. The prefix is copied with toMutableList because subList is a view over
            // discoverItems, and changing the backing list would make that view unusable.
            if (discoverItems != null && obj.refreshCount > 0 && obj.refreshCount <= discoverItems.size) {
                val subList = discoverItems.subList(0, obj.refreshCount).toMutableList()
                discoverItems.removeAll(subList)
                discoverItems.addAll(subList)
                subList.clear()
                obj.discoverRecyclerView.setData(discoverItems)
                val pathInterpolator =
                    PathInterpolator(0.2f, 0.0f, 0.2f, 1.0f)
                // Spins the refresh icon one full turn over 350 ms, starting from the running
                // angle.
                val objectAnimator = ObjectAnimator.ofFloat(
                    obj.discoverFresh,
                    "rotation",
                    obj.rotationAngle,
                    obj.rotationAngle + 360.0f
                )
                objectAnimator.setInterpolator(pathInterpolator)
                objectAnimator.setDuration(350L)
                objectAnimator.start()
                obj.rotationAngle += 360.0f
            }
        }

        @JvmStatic
        fun showClearHistoryDialog(obj: SearchHomeFragment) =
            with(SpaceVDialogBuilder(obj.getActivity(), -3)) {
                W(R.string.space_search_sure_to_delete)
                S(R.string.space_search_clear_history_word, SearchHomeDialogClickListener(obj))
                M(com.vivo.space.lib.R.string.space_lib_cancel, ForumPushSettingsDialogListener(2))
                obj.clearHistoryDialog = G_2()

            }.let {
                obj.clearHistoryDialog?.show()
            }

        fun refreshHistoryLayout(obj: SearchHomeFragment) {
            // Laying out the words only while added prevents work on a fragment that is detached
            // from its activity.
            if (obj.isAdded()) {
                obj.historyWordLayout.showHistoryWords()
            }
        }

        fun scrollToPage(obj: SearchHomeFragment, i: Int) {
            // Adjacent pages scroll in 350 ms, and each extra page adds 50 ms. For example, going
            // from page 1 to page 4 is a distance of 3, giving (3 - 1) * 50 + 350 = 450 ms.
            // Nothing happens when the target is already the current page, and any exception falls
            // back to a plain animated page change.
            if (obj.viewPager.getCurrentItem() != i) {
                val abs = abs(obj.viewPager.getCurrentItem() - i)
                obj.scrollDuration = if (abs == 1) 350 else (abs - 1) * 50 + 350
                try {
                    obj.setScrollDuration(obj.scrollDuration)
                    obj.viewPager.setCurrentItem(i, true)
                } catch (e: Exception) {
                    LogUtils.errorWithThrowable("ViewPager", "快速滚动失败", e)
                    obj.viewPager.setCurrentItem(i, true)
                }
            }
        }

        fun getHotTabAdapter(obj: SearchHomeFragment): SearchHomeHotTabAdapter =obj.adapter
        fun getDiscoverLayout(obj: SearchHomeFragment): Group =obj.discoverLayout
        fun getDiscoverRecyclerView(obj: SearchHomeFragment): SearchDiscoverView =obj.discoverRecyclerView
        fun getHistoryView(obj: SearchHomeFragment): Group =obj.historyView
        fun getHistoryWordLayout(obj: SearchHomeFragment): SearchHistoryWordFloatLayout =obj.historyWordLayout
        fun getHotListReport(obj: SearchHomeFragment): TopicExposureReporter =obj.hotListReport
        fun getHomeViewModel(obj: SearchHomeFragment): SearchHomeViewModel? =obj.homeViewModel
        fun getMainLayout(obj: SearchHomeFragment): SearchScrollView =obj.mainLayout
        @JvmStatic
        fun getSearchViewModel(obj: SearchHomeFragment): SearchViewModel? =obj.searchViewModel
        fun getTabLayout(obj: SearchHomeFragment): SpaceVTabLayout =obj.tabLayout
        fun getCurrentTab(obj: SearchHomeFragment): Int =obj.currentTab
        fun getViewPager(obj: SearchHomeFragment): ViewPager =obj.viewPager

        fun setupTabsAndPager(obj: SearchHomeFragment) {
            // Order matters here: the adapter goes on the pager first, then the tab mode is set by
            // screen type and the custom scroller is installed. setupWithViewPager then creates
            // tabs from the adapter, so the callback loop and the selection listener only see tabs
            // that exist. Exposure for tab 0 is reported last.
            obj.viewPager.setAdapter(obj.adapter)
            if (ScreenSizeUtil.getScreenType(obj.getActivity()) > 1) {
                obj.tabLayout.t1(1)
            } else {
                obj.tabLayout.t1(0)
            }
            obj.setScrollDuration(obj.scrollDuration)
            obj.tabLayout.setupWithViewPager(obj.viewPager)
            // Each tab the pager made is titled through the tab callback.
            val tabCallback = FragmentTabCallback(obj)
            for (i in 0 until obj.tabLayout.tabCount) {
                obj.tabLayout.u0(i)?.let { tabCallback.onTabBound(it, i) }
            }
            obj.tabLayout.addOnTabSelectedListener(SearchHomeTabSelectedListener(obj))
            val tabs = obj.adapter.tabs
            if (!tabs.isNullOrEmpty()) {
                TopicExposureReporter.reportTabExposure(
                    tabs[0], 0
                )
            }
        }

        fun startReporting(obj: SearchHomeFragment) {
            // The player is created once and reused, and each call plays it again; onDestroy stops
            // this same instance.
            if (obj.lifecycleHelper == null) {
                obj.lifecycleHelper =
                    DeleteRingtonePlayer(0)
            }
            obj.lifecycleHelper?.playDeleteRingtone()
        }

        fun setCurrentTab(obj: SearchHomeFragment, i: Int) {
            obj.currentTab=i
        }

        fun setDiscoverItems(obj: SearchHomeFragment, list: MutableList<SearchHeaderResponse.SearchWord>?) {
            // Replaces the list refreshDiscover rotates; refreshCount is left as it was.
            obj.discoverItems=list
        }


    }
}
