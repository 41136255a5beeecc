/*
 * A vertical StaggeredGridLayoutManager that runs a stored callback after a layout pass, once the
 * attached RecyclerView's adapter holds at least one item. isFirstLayout works as a one-shot
 * latch: it is cleared when the callback fires, and setFirstLayout(true) must be called before the
 * callback can fire again. The RecyclerView is captured in onAttachedToWindow, so no callback can
 * run before the manager is attached.
 */
package com.vivo.space.search.searchresult.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.space.branotro.activity.ViewActionSupplier
import com.vivo.space.lib.utils.LogUtils

open class ExposureLinearLayoutManager(spanCount: Int) : StaggeredGridLayoutManager(spanCount, VERTICAL) {

    /**
     * Starts true, so a newly built manager fires on its first layout that has items.
     */
    private var isFirstLayout = true
    private var recyclerView: RecyclerView? = null
    private var  layoutCompletedCallback: ViewActionSupplier? = null

    fun setFirstLayout(firstLayoutOnly: Boolean) {
        isFirstLayout = firstLayoutOnly
    }

    fun setLayoutCompletedCallback(callback: ViewActionSupplier?) {
        layoutCompletedCallback = callback
    }

    final override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    final override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // itemCount is null until a RecyclerView with an adapter is attached.
        val itemCount = recyclerView?.adapter?.itemCount
        LogUtils.d(TAG, "onLayoutCompleted itemCount = $itemCount")
        if (recyclerView?.adapter != null) {
            LogUtils.d(TAG, "onLayoutCompleted isFirstLayout = $isFirstLayout")
            // Fire the callback only once, on the first layout that has items
            if (isFirstLayout && recyclerView?.adapter?.itemCount!! > 0) {
                isFirstLayout = false
                layoutCompletedCallback?.invoke()
            }
        }
    }

    final override fun onScrollStateChanged(state: Int) {
        // Exceptions from the base layout manager are swallowed
        runCatching {
            super.onScrollStateChanged(state)
        }
    }

    companion object{
        private const  val TAG = "ExposureLinearLayoutManager"
    }
}
