/*
 * Provides the adapter for the search result list, together with helpers that build the adapter
 * and its item spacing. createAdapter registers the view holder factories for each kind of result,
 * and crateItemDecoration spaces the items of any StaggeredGridLayoutManager. Call
 * bindRecyclerView before setupLayoutManager, because setupLayoutManager does nothing until a
 * recycler view is bound. setupLayoutManager either builds a new ExposureLinearLayoutManager, or
 * on later calls it only updates the span count of the current manager and rebinds every item.
 */
package com.vivo.space.search.searchresult.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import com.vivo.live.baselibrary.netlibrary.AppContext
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder.ViewHolderFactory
import com.vivo.space.branotro.activity.ViewActionSupplier
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.search.searchresult.forum.viewholder.SearchForumBoardHolder
import com.vivo.space.search.searchresult.forum.viewholder.SearchForumTopicImgHolder
import com.vivo.space.search.searchresult.forum.viewholder.SearchForumTopicTxtHolder
import com.vivo.space.search.searchresult.forum.viewholder.SearchForumTopicVideoHolder
import com.vivo.space.search.searchresult.forum.viewholder.SearchForumUserHolder
import com.vivo.space.search.searchresult.noresult.viewholder.SearchNoResultHeaderHolder
import com.vivo.space.search.searchresult.shop.viewholder.SearchProductViewHolder
import com.vivo.space.search.searchresult.viewholder.SearchActivityViewHolder
import com.vivo.space.search.searchresult.viewholder.SearchAppWordViewHolder
import com.vivo.space.search.searchresult.viewholder.SearchBannerViewHolder
import com.vivo.space.search.searchresult.viewholder.SearchFunctionViewHolder
import com.vivo.space.search.searchresult.viewholder.SearchHaveAnswerViewHolder
import com.vivo.space.search.searchresult.viewholder.SearchNoAnswerViewHolder
import com.vivo.space.search.widget.SearchResultExposureRecyclerView

class SearchResultAdapter : SmartRecyclerViewBaseAdapter {

    /**
     * Set by bindRecyclerView; while it is null, setupLayoutManager returns at once.
     */
    private var exposureRecyclerView: SearchResultExposureRecyclerView? = null

    /**
     * Assigned only by setupLayoutManager, so resetFirstLayout does nothing before the first
     * setup.
     */
    private var exposureLayoutManager: ExposureLinearLayoutManager? = null

    constructor(viewHolderFactories: List<ViewHolderFactory>) : super(
        viewHolderFactories
    ) {
    }

    companion object {
        private const val TAG = "SearchResultAdapter"

        @JvmStatic
        fun crateItemDecoration(context: Context?): RecyclerView.ItemDecoration {
            // When no context is given, the application context is used to read the dimensions.
            val applicationContext: Context = context ?: AppContext.getApplication()
            val indentTopNormal: Int = ResourceUtils.getDimensionPixelSize(
                R.dimen.dp10, applicationContext
            )
            val indentHorizontal: Int = ResourceUtils.getDimensionPixelSize(R.dimen.dp5, applicationContext)
            return object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item gets a bottom gap equal to the top gap of the first row.
                    val bottomIndent = indentTopNormal
                    val layoutManager =
                        parent.layoutManager ?: return
                    // Layout managers other than StaggeredGridLayoutManager get no offsets beyond
                    // the base ones.
                    if (layoutManager is StaggeredGridLayoutManager) {
                        val spanCount: Int = layoutManager.spanCount
                        val position = parent.getChildAdapterPosition(view)

                        // Only first-row items get a top gap: with 2 spans, positions 0 and 1 get
                        // it and position 2 does not. A view with no adapter position reports -1,
                        // which is also below spanCount, so it gets the gap too.
                        if (position < spanCount) {
                            outRect.top = indentTopNormal
                        }
                        outRect.bottom = bottomIndent
                        outRect.left = indentHorizontal
                        // Each item gets the same horizontal inset on both sides.
                        outRect.right = indentHorizontal
                    }
                }
            }
        }

        @JvmStatic
        fun createAdapter(): SearchResultAdapter {
            return SearchResultAdapter(
                listOf(
                    SearchProductViewHolder.getViewType(),
                    SearchForumBoardHolder.BoardHolderFactory(),
                    SearchForumTopicVideoHolder.VideoHolderFactory(),
                    SearchForumTopicImgHolder.TopicImgHolderFactory(),
                    SearchForumTopicTxtHolder.TopicTxtHolderFactory(),
                    SearchBannerViewHolder.getHolderInfo(),
                    SearchFunctionViewHolder.getHolderInfo(),
                    SearchActivityViewHolder.getHolderInfo(),
                    SearchForumUserHolder.UserHolderFactory(),
                    SearchHaveAnswerViewHolder.viewType,
                    SearchNoAnswerViewHolder.viewType,
                    SearchAppWordViewHolder.getHolderInfo(),
                    SearchNoResultHeaderHolder.Factory()
                )
            )
        }
    }

    override fun appendItems(items: List<*>?) {
        // A null or empty list changes nothing and sends no notification.
        if (!items.isNullOrEmpty()) {
            // The size before adding is the position of the first new item: with 10 existing items
            // and 5 new ones, positions 10 to 14 are reported as inserted.
            val viewTypeCount = (getItems() as ArrayList<Any?>).size
            (getItems() as ArrayList<Any?>).addAll(items)
            notifyItemRangeInserted(viewTypeCount, items.size)
        }
    }

    fun bindRecyclerView(recyclerView: SearchResultExposureRecyclerView) {
        this.exposureRecyclerView = recyclerView
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recyclerView.setAdapter(this)
    }

    fun resetFirstLayout() {
        exposureLayoutManager?.setFirstLayout(true)
    }

    /**
     * 更新 StaggeredGridLayoutManager
     */
    fun setupLayoutManager(context: Context, isLeftLayout: Boolean, isFirstLayout: Boolean) {
        val exposureRecyclerView = exposureRecyclerView ?: return
        val type = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        // Screen type 3 gives two columns and any other type gives one; a left layout always uses
        // one column, whatever the screen.
        val columnCount = if (type == 3) 2 else 1
        val newSpanCount = if (isLeftLayout) 1 else columnCount
        LogUtils.d(TAG, "setupLayoutManager newSpanCount = $newSpanCount")
        // A new manager is built on a first layout or when none exists yet. On a first layout the
        // manager's one-shot flag is cleared, so its callback waits until resetFirstLayout sets
        // the flag again. Otherwise the flag stays true, and the callback fires on the first
        // layout that has items.
        if (isFirstLayout || exposureLayoutManager == null) {
            LogUtils.d(TAG, "setupLayoutManager layoutManager init")
            exposureLayoutManager = ExposureLinearLayoutManager(newSpanCount).apply {
                if (isFirstLayout) {
                    setFirstLayout(false)
                }
                setLayoutCompletedCallback(ViewActionSupplier(exposureRecyclerView, 2))
            }
            exposureRecyclerView.setLayoutManager(exposureLayoutManager)
            // Returning here skips the span check and the change notification below.
            return
        }

        val layoutManager = exposureRecyclerView.layoutManager ?: return
        // The cast throws if the current layout manager is not a StaggeredGridLayoutManager.
        layoutManager as StaggeredGridLayoutManager
        val oldSpanCount = layoutManager.spanCount
        LogUtils.d(TAG, "setupLayoutManager oldSpanCount = $oldSpanCount")
        if (oldSpanCount != newSpanCount) {
            layoutManager.spanCount = newSpanCount
        }
        // Every item is marked as changed even when the span count is unchanged, so each one is
        // bound again; because change animations are off, this does not crossfade.
        notifyItemRangeChanged(0, itemCount)
    }
}
