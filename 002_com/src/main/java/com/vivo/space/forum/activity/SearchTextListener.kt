/*
 * Follows the search view's mode and text changes for the forum search page: it stores the mode,
 * wires the list mask and runs searches.
 */
package com.vivo.space.forum.activity

import android.text.TextUtils
import android.view.View
import com.torviria.widget.search.VSearchView
import com.vivo.space.lib.utils.LogUtils

/**
 * 用于搜索状态切换监听
 */
class SearchTextListener(private val activity: ForumSearchActivity) : VSearchView.OnSearchStateListener {
    override fun onSearchModeChanged(isInSearch: Boolean) {
        activity.apply {
            clearOnFinish = isInSearch
            LogUtils.d("ForumSearchActivity", "onSwitchEnd isSearchEnd = $isInSearch")
            // Each mode change while the mask is visible installs a new touch listener, which
            // replaces the previous one.
            if (binding.searchListMask.visibility == View.VISIBLE) {
                binding.searchListMask.setOnTouchListener(SearchMaskTouchListener(this))
            }
        }
    }

    override fun onSearchModeChanging(isInSearch: Boolean) {
        LogUtils.d("ForumSearchActivity", "onSwitchStart isInSearch = $isInSearch")
    }

    override fun onSearchTextChanged(s: String?) {
        activity.binding.topSearchViewLayout.bringToFront()
        // Empty or null text runs no search.
        if (!TextUtils.isEmpty(s)) {
            activity.search(s!!)
        }
    }
}
