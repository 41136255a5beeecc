/*
 * Gives a ViewPager2 one search result page per tab and passes tab events on to pages that already
 * exist. createFragment picks each page's class from the tab's tabType. Every companion helper
 * first checks the host with isUnavailable. It then walks the host's childFragmentManager
 * fragments, where FragmentStateAdapter keeps its pages, and calls hooks on the
 * SearchBaseMviFragment ones. Targeted helpers match a page when its exact class equals
 * fragmentClasses[targetIndex].
 */
package com.vivo.space.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.data.SearchBaseMviFragment
import com.vivo.space.search.fragment.searchresultfragment.SearchResultAllFragment

class SearchResultFragmentAdapter(
    fragment: SearchResultFragment,
    private val tabs: List<SearchTabItem>
) :
    FragmentStateAdapter(fragment) {
    // 定义 fragmentClasses 来存储各标签位置对应的 Fragment 类
    companion object {
        /**
         * The helpers index this list with targetIndex: 0 is the all page, 1 product and 2 forum.
         * An index outside 0..2 throws once a SearchBaseMviFragment child reaches the comparison.
         */
        private val fragmentClasses = listOf(
            SearchResultAllFragment::class.java,
            SearchResultProductFragment::class.java,
            SearchResultForumFragment::class.java
        )

        /**
         * A fragment counts as unusable when it is null, not added, has no fragment manager or has
         * saved its state, because setting its arguments after that throws.
         */
        private fun isUnavailable(fragment: Fragment?): Boolean {
            return fragment == null || !fragment.isAdded || fragment.fragmentManager == null || fragment.isStateSaved
        }

        // 加载目标 Fragment
        fun loadTargetFragment(targetIndex: Int, fragment: SearchResultFragment) {
            if (isUnavailable(fragment)) {
                return
            }
            val fragmentList = fragment.childFragmentManager.fragments
            LogUtils.d("SearchResultFragmentAdapter","loadTargetFragment size："+fragmentList.size +" position:"+targetIndex)
            for (item in fragmentList) {
                // There is no break here, so every matching page gets loadTarget, and each page is
                // checked again so that a detached or saved page is skipped.
                if (item is SearchBaseMviFragment && item.javaClass == fragmentClasses[targetIndex] && !isUnavailable(item)) {
                    item.loadTarget()
                }
            }
        }

        fun onTabSelected(targetIndex: Int, fragment: Fragment?) {
            if (isUnavailable(fragment)) {
                return
            }
            // isUnavailable has already returned for null, so the !! only runs on a non-null host.
            val fragmentList = fragment!!.childFragmentManager.fragments
            LogUtils.d("SearchResultFragmentAdapter","onTabSelected size："+fragmentList.size+" newPosition: " +targetIndex)
            for (item in fragmentList) {
                // Only the first page of the target class is notified, then the loop stops.
                if (item is SearchBaseMviFragment && item.javaClass == fragmentClasses[targetIndex]) {
                    item.onFragmentTabSelected(targetIndex)
                    LogUtils.d("SearchResultFragmentAdapter", "onTabSelected newPosition: $targetIndex")
                    break
                }
            }
        }

        fun onTabUnSelected(targetIndex: Int, fragment: Fragment?) {
            if (isUnavailable(fragment)) {
                return
            }
            val fragmentList = fragment!!.childFragmentManager.fragments
            LogUtils.d("SearchResultFragmentAdapter", "onTabUnSelected size："+fragmentList.size)
            for (item in fragmentList) {
                if (item is SearchBaseMviFragment && item.javaClass == fragmentClasses[targetIndex]) {
                    item.onFragmentTabUnselected()
                    break
                }
            }
        }

        fun putFragmentArgs(fragment: SearchResultFragment) {
            if (isUnavailable(fragment)) {
                return
            }
            val fragmentList = fragment.childFragmentManager.fragments
            LogUtils.d("SearchResultFragmentAdapter", "putFragmentArgs size："+fragmentList.size)
            for (item in fragmentList) {
                // This broadcasts to every search page, so no targetIndex lookup happens here.
                if (item is SearchBaseMviFragment) {
                    item.onPutFragmentArgs()
                }
            }
        }

        fun resetFragments(fragment: SearchResultFragment) {
            if (isUnavailable(fragment)) {
                return
            }
            val fragmentList = fragment.childFragmentManager.fragments
            LogUtils.d("SearchResultFragmentAdapter", "resetFragments size："+fragmentList.size)
            for (item in fragmentList) {
                if (item is SearchBaseMviFragment) {
                    item.resetState()
                }
            }
        }

        // 为目标 Fragment 设置参数
        fun setTargetFragmentArgs(fragment: Fragment, targetIndex: Int, args: Bundle) {
            if (isUnavailable(fragment)) {
                return
            }
            val fragmentList = fragment.childFragmentManager.fragments
            LogUtils.d("SearchResultFragmentAdapter", "setTargetFragmentArgs size："+fragmentList.size+" targetIndex:"+targetIndex)
            for (item in fragmentList) {
                if (item is SearchBaseMviFragment && item.javaClass == fragmentClasses[targetIndex] && !isUnavailable(
                        item
                    )
                ) {
                    // Args are merged into the existing arguments, and keys in args win: {a=1}
                    // plus args {a=2, b=3} gives {a=2, b=3}. With no arguments a new Bundle is
                    // used.
                    var bundle = item.arguments
                    if (bundle != null) {
                        bundle.putAll(args)
                    } else {
                        bundle = Bundle()
                        bundle.putAll(args)
                    }
                    // Reassigning calls setArguments, which is why the page was checked with
                    // isUnavailable first.
                    item.arguments = bundle
                    break
                }
            }
        }
    }

    // 根据 position 创建并返回对应的 Fragment 实例
    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        // The page is chosen by tabType, not position. An unknown type such as 7 falls back to
        // SearchResultAllFragment.
        return when (tab.tabType) {
            0 -> SearchResultAllFragment()
            1 -> SearchResultProductFragment()
            2 -> SearchResultForumFragment()
            else -> SearchResultAllFragment()
        }
    }

    // 返回 Fragment 的数量
    override fun getItemCount(): Int {
        return tabs.size
    }
}
