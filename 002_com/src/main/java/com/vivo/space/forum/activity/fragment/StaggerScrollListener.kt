/*
 * Starts loading the next page while a staggered grid scrolls near its end. It reads the adapter
 * size and the last visible position in every span. A load starts only when the fragment reports
 * no request pending.
 */
package com.vivo.space.forum.activity.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.space.lib.utils.LogUtils

class StaggerScrollListener(
    private val fragment: MultiFeedsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = fragment.viewBinding.recyclerView.layoutManager
        val staggeredGridLayoutManager = layoutManager as? StaggeredGridLayoutManager? ?: return
        val itemCount = fragment.getFeedsAdapter()?.items?.size ?: 0
        // Lists with fewer than 10 items never trigger a preload from scrolling.
        if (itemCount < 10) return
        val spanCount = staggeredGridLayoutManager.spanCount
        val arr = IntArray(spanCount) { 0 }
        staggeredGridLayoutManager.findLastVisibleItemPositions(arr)
        // The furthest visible position across all spans is compared with itemCount - 5. For
        // example, with 30 items, reaching position 25 in any column starts a load.
        if (arr.max() >= (itemCount - 5) && !fragment.isRequestPending()) {
            LogUtils.verbose("MultiFeedsFragment", "start preload net data")
            fragment.preloadNetData(false)
        }
    }
}
