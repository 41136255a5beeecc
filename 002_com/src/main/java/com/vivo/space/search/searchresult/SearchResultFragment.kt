/*
 * Shows search results as tabs, with a sort/filter panel over them. SearchResultCollector reads
 * the view model's stateFlow and passes each result set to showChildFragment. The stored
 * searchResultWrapper is the shared state that getCurrentChildWrapper reads to find the selected
 * tab's order and filter groups. Tapping the filter button opens or closes sortLayout. A choice in
 * the panel comes back as a FilterSelectEvent over EventBus, which updates the selection flags and
 * reloads the current tab page. createCustomView2 creates viewBinding, so it must run before any
 * other method that uses it.
 */
package com.vivo.space.search.searchresult

import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.collection.e_2
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.SearchViewModel
import com.vivo.space.search.base.SearchBaseMviFragment
import com.vivo.space.search.databinding.SpaceSearchResultFragmentBinding
import com.vivo.space.search.searchresult.data.FilterItem
import events.FilterSelectEvent
import events.HideFilterViewEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

class SearchResultFragment : SearchBaseMviFragment() {

    internal lateinit var viewBinding: SpaceSearchResultFragmentBinding
    private var viewModel: SearchViewModel? = null

    private var searchResultWrapper: SearchResultWrapper? = null

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initParams() {
        // The view model is scoped to the host activity, so it is shared with other fragments
        // there; it stays null if the fragment is not attached.
        viewModel = activity?.let { ViewModelProviders.of(it)[SearchViewModel::class.java] }
    }

    override fun initView(view: View) {
        updateBackgroundColor()
    }

    override fun initListener() {
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops when lifecycleScope is cancelled, which happens when the fragment
            // is destroyed.
            viewModel?.stateFlow?.collect(SearchResultCollector(this@SearchResultFragment))
        }
    }

    internal fun showChildFragment(searchResultWrapper: SearchResultWrapper) {
        try {
            // The wrapper is stored before the tab list is updated, so updateTabVisibility below
            // already reads the new tabs; if updateTabList throws, the new wrapper stays stored
            // anyway.
            this.searchResultWrapper = searchResultWrapper
            mlogd("showChildFragment and tab size = ${searchResultWrapper.tabInfoList.size}")
            viewBinding.tabLayout.updateTabList(
                searchResultWrapper.tabInfoList,
                this.searchResultWrapper
            )
            updateTabVisibility()
        } catch (e: Exception) {
            LogUtils.error(TAG, "showChildFragment error", e)
        }
    }

    internal fun updateTabVisibility() {
        // The icon is highlighted when either selected id is above 1. For example, order 1 and
        // filter 0 gives false, while order 1 and filter 2 gives true; an id of 0 means nothing is
        // selected.
        viewBinding.tabLayout.updateFilterIconStyle(getFilterValue() > 1 || getOrderValue() > 1)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mlogd("onConfigurationChanged")
        updateBackgroundColor()
        updateSortTabLayoutParams()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the EventBus.getDefault().register(this) call made in createCustomView2.
        EventBus.getDefault().unregister(this)
        viewBinding.tabLayout.destroy()
        mlogd("onDestroy")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hides the tab layout's child pages whenever this fragment is hidden.
            viewBinding.tabLayout.hideAllFragmentWithTransaction()
        } else {
            viewBinding.tabLayout.showFragmentWithTransaction()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HideFilterViewEvent) {
        viewBinding.sortLayout.visibility = View.GONE
    }

    override fun onKeyDownHandled(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always reported as handled; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        mlogd("onPause")
    }

    override fun onResume() {
        super.onResume()
        mlogd("onResume")
    }

    override fun onStart() {
        super.onStart()
        mlogd("onStart")
    }

    override fun onStop() {
        super.onStop()
        // Closes the filter panel when the fragment leaves the screen, so it is not left open on
        // return.
        viewBinding.sortLayout.visibility = View.GONE
        mlogd("onStop")
    }

    private fun mlogd(msg: String) {
        LogUtils.debug(TAG, msg)
    }

    override fun createCustomView2(): View {
        EventBus.getDefault().register(this)
        viewBinding = SpaceSearchResultFragmentBinding.inflate(layoutInflater)
        LibExtendHelper.setViewNightMode(0, viewBinding.container);
        // Tab pages are added to childFragmentManager, so their lifecycle follows this fragment's
        // lifecycle.
        viewBinding.tabLayout.setFragmentManager(childFragmentManager)
        val listener = object : ClickFilterCallback {
            override fun onFilterClick() {
                if (viewBinding.sortLayout.visibility == View.GONE) {
                    val childWrapper = getCurrentChildWrapper()
                    // Order comes before filter in this list, so the panel shows the sort group
                    // first; a group that is null is left out.
                    val filterItemList: MutableList<FilterItem> = mutableListOf()
                    childWrapper?.orderItem?.let {
                        filterItemList.add(it)
                    }
                    childWrapper?.filterItem?.let {
                        filterItemList.add(it)
                    }
                    // If the current tab has neither group, the tap does nothing.
                    if (filterItemList.isNotEmpty()) {
                        viewBinding.sortLayout.setFilterData(
                            searchResultWrapper?.selectTabData?.title,
                            filterItemList
                        )
                        viewBinding.sortLayout.visibility = View.VISIBLE
                    }
                } else {
                    viewBinding.sortLayout.hide()
                    // Closing the panel refreshes the icon with the same more-than-1 rule as
                    // updateTabVisibility.
                    viewBinding.tabLayout.updateFilterIconStyle(hasMultipleFilters())
                }
            }
        }
        viewBinding.tabLayout.setClickFilterCallback(listener)
        viewBinding.sortLayout.setListener(FragmentFilterListener(this))
        updateSortTabLayoutParams()
        return viewBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FilterSelectEvent) {
        val type = event.type
        val value = event.filterId
        val childData = getCurrentChildWrapper()
        if (childData == null) {
            return
        }
        // Type 1 changes the order group; any other type changes the filter group.
        if (type == 1) {
            // Every entry is cleared and then only the matching id is selected. If no id matches,
            // the whole group ends up unselected and its value becomes 0.
            childData.orderItem?.filterInfos?.forEach {
                it.isSelected = false
                if (it.filterId == value) {
                    it.isSelected = true
                }
            }
        } else {
            childData.filterItem?.filterInfos?.forEach {
                it.isSelected = false
                if (it.filterId == value) {
                    it.isSelected = true
                }
            }
        }
        // Paging restarts before the reload, so the new order and filter ids are fetched from the
        // first page.
        viewBinding.tabLayout.getCurrentFragment()?.resetPageNum()
        viewBinding.tabLayout.getCurrentFragment()?.loadPageData(getOrderValue(), getFilterValue())
    }

    private fun getOrderValue(): Int {
        var value = 0
        getCurrentChildWrapper()?.let {
            value = it.orderItem?.selectedFilterId() ?: 0
        }
        return value
    }

    private fun FilterItem.selectedFilterId(): Int {
        // Returns the id of the first selected entry in list order and skips null entries; returns
        // 0 for a null list or when nothing is selected.
        filterInfos?.forEach {
            if (it != null && it.isSelected) {
                return it.filterId
            }
        }
        return 0
    }

    private fun getFilterValue(): Int {
        var value = 0
        getCurrentChildWrapper()?.let {
            value = it.filterItem?.selectedFilterId() ?: 0
        }
        return value
    }

    private fun getCurrentChildWrapper(): SearchResultChildWrapper? {
        val searchResultWrapper = searchResultWrapper ?: return null
        val tabInfoList = searchResultWrapper.tabInfoList ?: return null
        var position = 0
        // The key is the selected tab's type, not its index. If more than one tab is selected, the
        // last one wins; if none is, key 0 is used. For example, with tab types [0, 2, 5] and the
        // second tab selected, the key is 2.
        tabInfoList.forEachIndexed { i, bean ->
            if (bean.isSelected)
                position = bean.type
        }
        return searchResultWrapper.childFragmentDataMap?.get(position)
    }

    private fun hasMultipleFilters(): Boolean {
        // This is the same test as updateTabVisibility: true when either selected id is above 1.
        return !(getFilterValue() <= 1 && getOrderValue() <= 1)
    }

    private fun updateSortTabLayoutParams() {
        val lp: ViewGroup.MarginLayoutParams
        val params = viewBinding.tabLayout.layoutParams
        // Without margin params there is nothing to offset, so the method returns and leaves the
        // layout as it is.
        if (params is ViewGroup.MarginLayoutParams) {
            lp = params
        } else {
            return
        }
        // The offset is a fixed dp63 plus the status bar height, so the tab strip sits below the
        // status bar. It is recomputed on configuration change because that height can change.
        val marginTop = resources.getDimensionPixelSize(R.dimen.dp63) +
                AppInfoUtils.getStatusBarHeight(context)

        lp.topMargin = marginTop
        mlogd("setSortTabLayoutParams marginTop = ${lp.topMargin}")
        // The params are assigned back so that the view requests a new layout with the new margin.
        viewBinding.tabLayout.layoutParams = lp
    }

    private fun updateBackgroundColor() {
        // The background is black when the check on context returns true. It falls back to
        // color_f7f7f7 when the check returns false or when the fragment has no context.
        if (context?.let { e_2.c(it) } == true) {
            viewBinding.container.setBackgroundColor(resources.getColor(R.color.black))
        } else {
            viewBinding.container.setBackgroundColor(resources.getColor(R.color.color_f7f7f7))
        }
    }

    /**
     * Told by the tab strip when its filter button is tapped.
     */
    interface ClickFilterCallback {
        fun onFilterClick()
    }

    companion object {
        private const val TAG = "SearchResultFragment"
    }
}
