/*
 * Shows a paged list of forum at-mention notifications in a recycler view that loads more pages as
 * the user pulls up. loadContent or showLoadingAndFetch starts fetchNotifyList. It requests the
 * current page along with the lastId and directTrans cursors kept from the previous response,
 * appends the returned items to dataList and notifies the adapter. The load-more listener
 * increments page before each fetch, so only the first page drives the full-screen loading, empty
 * and failed states; later pages only finish the footer. Scrolling and onResume set the tab
 * divider alpha from the scroll offset.
 */
package com.vivo.space.forum.activity.fragment

import com.vivo.space.forum.activity.MultiTargetClickListener
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.e_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import app.face.text.FaceManager
import com.google.android.exoplayer2.k1_2
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumNotifyAtListServerBean
import com.vivo.space.forum.entity.ForumNotifyListRequestBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import refresh.OnRefreshListener

class ForumMessageNotifyAtListFragment : BaseForumMessageFragment() {
    private var tabLayout: SpaceVTabLayout? = null
    private lateinit var mSmartLoadView: SmartLoadView
    private lateinit var viewStub: View
    /**
     * Set from each successful response's isHasNext; it decides whether the footer is finished
     * normally or as having no more data.
     */
    private var hasMore = false
    private val dataList = ArrayList<ForumNotifyAtListServerBean.DataBean.ListBean>()
    /**
     * The page number starts at 1. Only the load-more listener changes it, and this class never
     * resets it.
     */
    private var page = 1
    /**
     * Paging cursors copied from lastId and directTrans of the latest successful response and sent
     * back through setLastId and setDirectTrans on the next request.
     */
    private var queryTag = ""
    private var queryKey = ""
    private lateinit var mLinearLayoutManagerr: LinearLayoutManager
    private lateinit var mMainRv: HeaderAndFooterRecyclerView
    private lateinit var commentNotifyRefreshLayout: SpaceVSmartRefreshLayout
    /**
     * Index in dataList of the first item whose isHasRead is false. It stays -1 until
     * findFirstUnread finds such an item and is never changed after that.
     */
    private var firstUnreadIndex = -1

    fun setTabLayout(tabLayout: SpaceVTabLayout?) {
        this.tabLayout = tabLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewStub = inflater.inflate(
            R.layout.space_forum_notify_message_forum,
            container,
            false
        )
        mMainRv = viewStub.findViewById(R.id.mainrv)
        // Each scroll re-evaluates the tab divider, so the divider appears once the list leaves
        // its top.
        mMainRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTabAlpha()
            }
        })

        commentNotifyRefreshLayout = viewStub.findViewById(R.id.comment_notify_refreshLayout)
        mSmartLoadView = viewStub.findViewById(R.id.load_view)
        mSmartLoadView.findViewById<View>(com.vivo.space.lib.R.id.load_layout)
            ?.setBackgroundColor(resources.getColor(com.vivo.space.lib.R.color.color_f8f8f8))
        mLinearLayoutManagerr = LinearLayoutManager(context)
        commentNotifyRefreshLayout.setOnLoadMoreListener(object : OnRefreshListener {
            // Loads the next page
            override fun onRefresh() {
                // Because page is incremented before the fetch, fetchNotifyList treats this as a
                // later page, and errors only finish the footer instead of replacing the list with
                // an error state.
                page++
                fetchNotifyList()
            }
        })

        FaceManager.getInstance()
        mMainRv.layoutManager = mLinearLayoutManagerr
        val paddingTop =
            resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16)
        // Adds dp16 of space above only the adapter's first item and no space below any item, so
        // the list starts inset from the top.
        mMainRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = 0
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = paddingTop
                }
            }
        })
        mMainRv.adapter = ForumMessageNotifyAtListAdapter(this, dataList)
        mSmartLoadView.setRetryListener(MultiTargetClickListener(this, 2))
        return viewStub
    }

    override fun onResume() {
        super.onResume()
        updateTabAlpha()
    }

    /**
     * The divider alpha is 1 when the list is scrolled at all and 0 at the very top; for example,
     * offset 0 gives 0f and offset 5 gives 1f. Nothing changes if no tab layout was set or the tab
     * layout isn't visible.
     */
    private fun updateTabAlpha() {
        val currentOffset = mMainRv.computeVerticalScrollOffset()
        tabLayout?.let {
            if (it.visibility != View.VISIBLE) return
            val dividerAlpha = if (currentOffset > 0) {
                1f
            } else {
                0f
            }

            it.setDividerAlpha(dividerAlpha)
        }
    }
    /**
     * The request runs on the main dispatcher inside lifecycleScope, so it is cancelled with the
     * fragment's lifecycle, and every view update after the suspending call happens on the main
     * thread.
     */
    private fun fetchNotifyList() {
        if (page == 1) {
            mSmartLoadView.setLoadState(LoadState.LOADING)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val serverBean: ForumNotifyAtListServerBean
            try {
                val requestBean = ForumNotifyListRequestBean(page)
                requestBean.setLastId(queryTag)
                requestBean.setDirectTrans(queryKey)
                val service =
                    ForumKotlinApiService.ServiceFactory.createBbsService()
                serverBean = service.getQueryAtRemindsList(requestBean)
            } catch (e: Exception) {
                k1_2.c(
                    "method getData api KForumService getNotifyaAtList error:",
                    e.message,
                    "ForumNotifyAtListActivity"
                )
                handleResult(ResourceUtils.getString2(R.string.space_forum_load_failed))
                return@launch
            }
            // SUCCESS is set for any response that arrives, before the code is checked; on page 1,
            // a nonzero code then makes handleResult replace this state.
            mSmartLoadView.setLoadState(LoadState.SUCCESS)
            if (serverBean.getCode() == 0) {
                serverBean.getData()?.let {
                    // An empty first page shows the no-message empty state and returns before the
                    // cursors or hasMore are updated.
                    if (page == 1 && it.list.isNullOrEmpty()) {
                        if (context?.let { ctx -> e_2.c(ctx) } == true) {
                            ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                        } else {
                            ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                        }
                        return@launch
                    }
                    // Items are appended and never replaced, so dataList grows page by page in the
                    // order the server returns them.
                    dataList.addAll(it.list)
                    findFirstUnread()
                    queryTag = it.lastId
                    queryKey = it.directTrans
                    hasMore = it.isHasNext
                    mMainRv.adapter?.notifyDataSetChanged()
                    if (hasMore) {
                        commentNotifyRefreshLayout.finishLoadMore()
                    } else {
                        commentNotifyRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                handleResult(serverBean.getToast())
            }
        }
    }

    /**
     * On page 1, an exact match with the literal compared below selects the empty state, and any
     * other text selects the failed state. On later pages only the footer's load-more is finished.
     * Any non-null text is also shown as a toast.
     */
    private fun handleResult(text: String?) {
        if (page == 1) {
            if ("未登录" == text) {
                if (context?.let { ctx -> e_2.c(ctx) } == true) {
                    ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                } else {
                    ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                }
                mSmartLoadView.setLoadState(LoadState.EMPTY)
            } else {
                mSmartLoadView.setLoadState(LoadState.FAILED)
            }
        } else {
            commentNotifyRefreshLayout.finishLoadMore()
        }
        text?.let { ForumExtend.showToast(null, it) }
    }

    /**
     * Scans from the start of dataList only while firstUnreadIndex is -1. For example, with items
     * read, read, unread it becomes 2, and later pages can't move it.
     */
    private fun findFirstUnread() {
        if (firstUnreadIndex == -1) {
            for ((index, item) in dataList.withIndex()) {
                if (!item.isHasRead) {
                    firstUnreadIndex = index
                    break
                }
            }
        }
    }
    override fun loadContent() {
        fetchNotifyList()
    }

    /**
     * Only redraws the items already in dataList; no request is made.
     */
    override fun refreshData() {
        mMainRv.adapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun showLoadingAndFetch(fragment: ForumMessageNotifyAtListFragment) {
            fragment.mSmartLoadView.setLoadState(LoadState.LOADING)
            fragment.fetchNotifyList()
        }
    }
}
