/*
 * Shows a paged list of comment messages, either received comments or sent ones, depending on the
 * "pageFrom" argument. Each fetch uses the current page, lastId and cursor. Its results are
 * appended to the items list that the adapter also holds, and the server's lastId and cursor are
 * saved for the next page. The load view covers first-page loading, empty and failed states, and
 * the footer covers later pages. Exposure tracking follows the scroll listener and user
 * visibility, and on the reply page it stays paused until the fragment is shown.
 */
package com.vivo.space.forum.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.core.widget.HeaderAndFooterRecyclerView
import com.vivo.space.forum.api.KForumService
import com.vivo.space.forum.entity.ForumCommentListServerBean
import com.vivo.space.forum.entity.ForumNotifyListRequestBean
import com.vivo.space.forum.widget.LoadMoreFooterView
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.vivospace_forum.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import loadview.SmartLoadViewUtils
import log.LogUtils
import android.widget.Toast

class ForumMsgCenterCommentListFragment : Fragment() {
    private lateinit var mainRv: HeaderAndFooterRecyclerView
    private lateinit var mLoadMoreFooter: LoadMoreFooterView
    private lateinit var mSmartLoadView: SmartLoadView
    /**
     * page, lastId and cursor are the paging state: page rises by one per footer load, and lastId
     * and cursor are replaced from each successful response.
     */
    private var page: Int = 1
    private var lastId: String = ""
    private var cursor: String = ""
    private var pageFrom: String? = null
    private val items: ArrayList<ForumCommentListServerBean.DataBean.ListBean> = ArrayList()
    private var isEnd: Boolean = false
    private val mainscope by lazy { MainScope() }
    private lateinit var exposure: ForumCommentListExposure
    /**
     * A value of -1 means no highlighted item has been found yet.
     */
    private var highlightPosition: Int = -1 // 评论页第一个需要标红的评论
    private var userVisible = false

    /**
     * Runs only on the comment page while no index is set, so the first matching index stays fixed
     * once found, even after later pages are appended.
     */
    private fun updateHighlightPosition() {
        if (isCommentPage() && highlightPosition == -1) {
            highlightPosition = -1
            for (i in items.indices) {
                if (items[i].needHighlight()) {
                    highlightPosition = i
                    break
                }
            }
        }
    }

    fun scrollToTop() {
        if (::mainRv.isInitialized) {
            mainRv.scrollToPosition(0)
        }
    }

    /**
     * Page 1 failures switch the whole load view to FAILED, while later pages only set the footer
     * to state 4. A null or empty message shows no toast.
     */
    private fun showLoadError(errorMsg: String?) {
        if (!isAdded) {
            return
        }
        if (page == 1) {
            mSmartLoadView.setLoadState(LoadState.FAILED)
        } else {
            mLoadMoreFooter.setState(4)
        }
        if (errorMsg != null && errorMsg != "") {
            Toast.makeText(BaseApplication.getInstance(), errorMsg, 0).show()
        }
    }

    private fun getData() {
        mainscope.launch(Dispatchers.Main) {
            // The request carries the current page together with the lastId and cursor returned by
            // the previous response, which are empty strings on the first load.
            val request = ForumNotifyListRequestBean(page).also { it.setLastId(lastId) }.also { it.setCursor(cursor) }
            val response = try {
                if (isCommentPage()) {
                    KForumService.getCommentMsgList(request)
                } else {
                    KForumService.getSendCommentMsgList(request)
                }
            } catch (e: Exception) {
                LogUtils.e("ForumLikeMessageListActivity", "method getData api " +
                        "KForumService getNotifyMsgList error:${e.message}")
                // An exception produces an empty message, so the error state is shown without a
                // toast.
                showLoadError("")
                return@launch
            }
            // The fragment may have been detached while the request was suspended, so views are
            // not touched in that case.
            if (!isAdded) {
                return@launch
            }
            mSmartLoadView.setLoadState(LoadState.SUCCESS)
            mLoadMoreFooter.setState(2)
            if (response.getCode() == 0) {
                response.getData()?.also {
                    // Only an empty first page shows the empty view. An empty later page falls
                    // through, adds nothing and updates the footer.
                    if (page == 1 && it.getList().isNullOrEmpty()) {
                        SmartLoadViewUtils.showEmpty(mSmartLoadView, R.string.space_forum_no_msg, R.drawable.space_lib_load_empty)
                        return@launch
                    }
                    // items is the same list instance given to CommentListAdapter, so appending
                    // here and then notifying is enough to refresh the list.
                    items.addAll(it.getList())
                    lastId = it.getLastId()
                    // Must run after the new items are appended, so it can scan them.
                    updateHighlightPosition()
                    cursor = it.getCursor()
                    isEnd = it.isEnd()
                    mainRv.adapter?.notifyDataSetChanged()
                    if (mLoadMoreFooter.getLoadFinishText().isNullOrEmpty()) {
                        mLoadMoreFooter.setLoadFinishText(getString(R.string.space_forum_footer_load_finish))
                    }
                    if (isEnd) {
                        mLoadMoreFooter.setState(3)
                    } else {
                        mLoadMoreFooter.showLoadMore()
                    }
                }
            } else {
                showLoadError(response.getMsg())
            }
        }
    }

    fun isCommentPage(): Boolean {
        return GET_COMMENT_PAGE == pageFrom
    }

    fun pauseExposure() {
        if (::exposure.isInitialized && userVisible) {
            exposure.pause()
        }
    }

    fun resumeExposure() {
        if (::exposure.isInitialized && userVisible) {
            exposure.resume(mainRv)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            pageFrom = getString("pageFrom")
            // The lambda reads userVisible at each call, so exposure follows later visibility
            // changes without being rebuilt.
            exposure = ForumCommentListExposure(isCommentPage()) { userVisible }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.space_forum_msg_center_comment_list, container, false)
        mainRv = contentView.findViewById(R.id.mainrv)
        // Each footer load-more request advances page before fetching, so the request uses the
        // next page number.
        mLoadMoreFooter = LoadMoreFooterView(contentView.context, mainRv) {
            page++
            getData()
        }
        mSmartLoadView = contentView.findViewById(R.id.load_view)
        mainRv.layoutManager = LinearLayoutManager(contentView.context)
        val dp27 = contentView.resources.getDimensionPixelSize(R.dimen.dp27)
        mainRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = dp27
            }
        })
        val smartLoadView = mSmartLoadView
        // Retry refetches the current page without changing paging state.
        smartLoadView.setOnRetryClickListener {
            mSmartLoadView.setLoadState(LoadState.LOADING)
            getData()
        }

        mainRv.adapter = CommentListAdapter(this, items)
        getData()
        mLoadMoreFooter.setState(2)
        mLoadMoreFooter.getTextView().setTextColor(contentView.resources.getColor(R.color.space_forum_color_8a8f99))
        mainRv.addOnScrollListener(exposure)
        if (!isCommentPage()) {// 回复页，曝光在Fragment显示后开启
            exposure.pause()
        }

        return contentView
    }

    /**
     * Cancelling the scope stops any pending request coroutine from running after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        mainscope.cancel()
        super.onDestroy()
    }

    /**
     * userVisible is stored before the guard. This lets pauseExposure, resumeExposure and the
     * exposure lambda see the value even when the hint arrives before onCreate has created
     * exposure.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (!::exposure.isInitialized) {
            return
        }
        if (isVisibleToUser) {
            exposure.resume(mainRv)
        } else {
            exposure.pause()
        }
    }

    companion object {
        private const val GET_COMMENT_PAGE = "get_comment_page" // 评论页
    }
}
