/*
 * Shows a paged list of forum comment notifications in a refreshable RecyclerView, picking one of
 * two service calls from the "forumPageFrom" argument read in onCreate. onCreateView wires the
 * views, hands the shared commentList to CommentListAdapter and starts the first getData. Each
 * load-more raises pageNum and calls getData again. getData sends pageNum with the cursor and
 * endCursor from the previous reply, appends the results to the list the adapter holds and
 * notifies the adapter, while showError treats the first page and later pages differently.
 */
package com.vivo.space.forum.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.col._2sl.ab_2
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.BaseForumMessageFragment
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumCommentListServerBean
import com.vivo.space.forum.entity.ForumNotifyListRequestBean
import com.vivo.space.forum.utils.setEmptyTip
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.ViewUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import refresh.RefreshLoadMoreListener

class ForumMessageCenterCommentListFragment : BaseForumMessageFragment() {

    companion object {
        const val ZERO_VALUE = 0
    }

    private lateinit var smartLoadView : SmartLoadView
    private lateinit var mainRecyclerView : HeaderAndFooterRecyclerView
    private lateinit var commentListRefreshLayout : SpaceVSmartRefreshLayout

    /**
     * Starts at 1; the value 1 marks the first page, which gets full-screen empty or failed states
     * instead of load-more handling.
     */
    private var pageNum = ZERO_VALUE + 1
    private var hasMore = false
    /**
     * 当前的评论卡片cursor
     */
    private var cursor = ""
    /**
     * Sent with the next request and replaced after each successful page, together with cursor.
     */
    private var endCursor = ""
    /**
     * 首个未读消息的position
     */
    var firstUnreadIndex = -1
    /**
     * 二级页面的数据来源
     */
    private var pageFrom: String? = null
    fun isCommentPage(): Boolean {
        return "get_comment_page" == pageFrom
    }

    /**
     * The same instance is passed to CommentListAdapter, so getData changes it in place and only
     * needs a notify; it is never cleared, so pages accumulate.
     */
    private var commentList: ArrayList<ForumCommentListServerBean.DataBean.ListBean> = ArrayList()

    private fun getData() {
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            val reqBean = ForumNotifyListRequestBean(pageNum)
            reqBean.cursor = cursor
            reqBean.endCursor = endCursor
            val result : ForumCommentListServerBean
            try {
                result = if (isCommentPage()) {//评论
                    ForumKotlinApiService.getInstance().getCommentMsgList(reqBean)
                } else {//发帖
                    ForumKotlinApiService.getInstance().getSendCommentMsgList(reqBean)
                }
            } catch (e: Exception) {
                ab_2.h("ForumMessageCenterCommentListFragment", "method getData api KForumService getNotifyMsgList error:${e.message}")
                showError("")
                return@launch
            }
            // The request may finish after the fragment is detached, so views are not touched
            // then; the catch path relies on showError's own isAdded check.
            if (!isAdded) {
                return@launch
            }
            // Set even when code is non-zero; showError may then override it for the first page.
            smartLoadView.setLoadState(LoadState.SUCCESS)
            if (result.code == 0) {
                result.data?.let { data ->
                    if (pageNum == 1) {
                        val dataList = data.list
                        // Only an empty first page shows the empty tip; an empty later page falls
                        // through and appends nothing.
                        if (dataList.isNullOrEmpty()) {
                            if (context?.let { ViewUtils.isNightMode(it) } == true) {
                                setEmptyTip(smartLoadView, R.string.space_forum_no_msg)
                            } else {
                                setEmptyTip(smartLoadView, R.string.space_forum_no_msg)
                            }
                            return@launch
                        }
                    }
                    commentList.addAll(data.list)
                    cursor = data.cursor
                    // Runs after appending so new items are searched: if page 1 has 20 read items
                    // and the third item of page 2 is unread, the index becomes 22.
                    findFirstUnreadIndex()
                    endCursor = data.endCursor
                    hasMore = data.hasMore

                    mainRecyclerView.adapter?.notifyDataSetChanged()
                    // Tells the refresh layout whether further load-more gestures should still
                    // fire.
                    if (hasMore) {
                        commentListRefreshLayout.finishLoadMore()
                    } else {
                        commentListRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                showError(result.msg)
            }
        }
    }

    private fun findFirstUnreadIndex() {
        // Other sources leave the index at -1, and once it is set it is never recomputed.
        if (isCommentPage()) {//发帖以后不展示已读未读
            if (firstUnreadIndex == -1) {
                for ((index, commentItem) in commentList.withIndex()) {
                    if (commentItem.isUnread) {
                        firstUnreadIndex = index
                        break
                    }
                }
            }
        }
    }

    private fun showError(msg: String?) {
        if (!isAdded) {
            return
        }
        // A first-page failure replaces the whole list area; only this exact message shows the
        // empty tip instead of the failed state.
        if (pageNum == 1) {
            if ("未登录" == msg) {
                if (context?.let { ViewUtils.isNightMode(it) } == true) {
                    setEmptyTip(smartLoadView, R.string.space_forum_no_msg)
                } else {
                    setEmptyTip(smartLoadView, R.string.space_forum_no_msg)
                }
                smartLoadView.setLoadState(LoadState.EMPTY)
            } else {
                smartLoadView.setLoadState(LoadState.FAILED)
            }
        } else {
            // Later pages only close the load-more footer, so items already shown stay visible.
            commentListRefreshLayout.finishLoadMoreWithResult(false, false, false,0)
        }
        // An empty message, as passed from the exception path, shows no toast.
        if (!msg.isNullOrEmpty()) {
            Toast.makeText(BaseApplication.a(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // A missing argument leaves pageFrom null, so isCommentPage is false and the
            // send-comment list is requested.
            pageFrom = arguments.getString("forumPageFrom")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.space_forum_msg_center_comment_list, container, false)
        mainRecyclerView = inflate.findViewById(R.id.mainrv)
        commentListRefreshLayout = inflate.findViewById(R.id.comment_list_refreshLayout)
        commentListRefreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh() {

            }

            override fun onLoadMore() {
                // Raised before the request, so the request asks for the next page number.
                pageNum++
                getData()
            }
        })

        smartLoadView = inflate.findViewById(R.id.load_view)
        val loadingView = inflate.resources
        smartLoadView.findViewById<View>(com.vivo.space.lib.R.id.load_layout).setBackgroundColor(
            loadingView.getColor(
                com.vivo.space.lib.R.color.color_f8f8f8
            )
        )
        mainRecyclerView.layoutManager =
            LinearLayoutManager(inflate.context)
        mainRecyclerView.addItemDecoration(CommentItemDecoration())
        // Retries with the current pageNum and cursors after showing the loading state.
        smartLoadView.setOnReloadClickListener {
            startLoading()
        }
        mainRecyclerView.adapter = CommentListAdapter(this, commentList)

        getData()
        return inflate
    }

    private fun startLoading() {
        smartLoadView.setLoadState(LoadState.LOADING)
        getData()
    }

    override fun onReloadEmpty() {

    }

    /**
     * Redraws the whole list from commentList without fetching.
     */
    override fun refreshAdapter() {
        mainRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
