/*
 * Relays search view state to the person-post search activity. Typing starts a search request, and
 * the end of a mode switch records the result flag and wires touch handling onto the visible mask.
 */
package com.vivo.space.forum.activity

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.x_2
import com.torviria.widget.search.VSearchView
import com.vivo.space.lib.utils.LogUtils

/**
 *  Des: 搜索帖子、个人中心，搜索事件监听.
 * **/
class PersonPostSearchListener(private val activity: ForumPersonPostSearchActivity):
    VSearchView.OnSearchStateListener {
    override fun onSearchTextChanged(s: String?) {
        val binding = activity.binding
        binding.topSearchViewLayout.bringToFront()
        // Null, empty or whitespace-only text sends no request, so s is non-null when the !! runs.
        if (!TextUtils.isEmpty(s?.trim())) {
            activity.startPersonPostSearchReq(s!!)
        }
    }

    override fun onSearchModeChanged(isSearchEnd: Boolean) {
        activity.hasSearchResult = isSearchEnd
        LogUtils.debug("ForumPersonPostSearchActivity", "onSwitchEnd isSearchEnd = $isSearchEnd")
        //搜索模式切换结束
        val binding = activity.binding
        // The touch listener is attached only while the mask is visible.
        if (binding.searchListMask.visibility == View.VISIBLE) {
            binding.searchListMask.setOnTouchListener(DelegatingTouchListener(activity, 0))
        }
    }

    override fun onSearchModeChanging(isInSearch: Boolean) {
        x_2.c("onSwitchStart isInSearch = ", "ForumPersonPostSearchActivity", isInSearch)
    }
}
