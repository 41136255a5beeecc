/*
 * Shows a paged list of like notifications in a RecyclerView and fetches each page from the forum
 * service in a coroutine tied to the fragment's lifecycle. loadContent starts the first request,
 * and each pull-to-load-more bumps page and requests again. Every successful page is appended to
 * messageList, which the adapter shares, and the response's cursor fields are stored for the next
 * request. Failures go to handleLoadError, which sets the full-screen state on the first page or
 * ends the footer on later pages. Scrolling and resuming both set the tab divider's alpha from the
 * scroll offset.
 */
package com.vivo.space.forum.activity.fragment

import com.vivo.space.forum.activity.MultiTargetClickListener2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.collection.e_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forum.detail.ForumCommentPage
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumNotifyListRequestBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import refresh.OnRefreshListener

class ForumMessageLikeListFragment : BaseForumMessageFragment() {
    /**
     * Page 1 is the only page that drives the full-screen load view; later pages report progress
     * through the refresh layout's footer.
     */
    private var page = 1
    private var hasMore = false
    /**
     * This field and pageCursor start empty and are replaced from each successful response, then
     * sent back as directTrans and lastId so the next request continues where the last page ended.
     */
    private var pageKey = ""
    private var pageCursor = ""
    private lateinit var mViewStub: View
    /**
     * The adapter is built on this exact list instance, so appending to it and calling
     * notifyDataSetChanged is how new pages reach the screen; reassigning the list would leave the
     * adapter on the old one.
     */
    private var messageList = arrayListOf<ForumCommentPage.ForumCommentItem>()
    private lateinit var mSmartLoadView: SmartLoadView
    var firstUnreadPosition = -1
    private lateinit var mMainRv: HeaderAndFooterRecyclerView
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var commentNotifyRefreshLayout: SpaceVSmartRefreshLayout
    /**
     * This stays null until setTabLayout is called, and updateTabAlpha does nothing while it is
     * null.
     */
    private var tabLayout: SpaceVTabLayout? = null

    fun setTabLayout(tabLayout: SpaceVTabLayout) {
        this.tabLayout = tabLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewStub =
            inflater.inflate(R.layout.space_forum_notify_message_forum, container, false)

        mSmartLoadView = mViewStub.findViewById(R.id.load_view)
        mSmartLoadView.findViewById<View>(com.vivo.space.lib.R.id.load_layout)?.setBackgroundColor(
            resources.getColor(com.vivo.space.lib.R.color.color_f8f8f8)
        )
        mMainRv = mViewStub.findViewById(R.id.mainrv)
        commentNotifyRefreshLayout = mViewStub.findViewById(R.id.comment_notify_refreshLayout)
        mLinearLayoutManager = LinearLayoutManager(context)
        val dp16 = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16)
        mMainRv.addItemDecoration(ItemOffsetDecoration(dp16))
        // Each scroll event re-evaluates the tab divider, so the divider tracks whether the list
        // is away from its top.
        mMainRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTabAlpha()
            }
        })

        commentNotifyRefreshLayout.setOnLoadMoreListener(
            object : OnRefreshListener {
                // The page is incremented before the request so that requestData asks for the next
                // page, and page no longer equals 1.
                override fun onRefresh() {
                    page++
                    requestData()
                }
            }
        )

        mSmartLoadView.setRetryListener(MultiTargetClickListener2(this, 1))

        mMainRv.layoutManager = mLinearLayoutManager
        mMainRv.adapter = LikeListAdapter(this, messageList)
        return mViewStub
    }

    override fun loadContent() {
        requestData()
    }

    override fun refreshData() {
        mMainRv.adapter?.notifyDataSetChanged()
    }

    private fun updateTabAlpha() {
        // The offset is 0 only at the very top; a scroll of even one pixel makes it positive,
        // which gives alpha 1.
        val offset = mMainRv.computeVerticalScrollOffset()
        tabLayout?.let {
            if (it.visibility == View.VISIBLE) {
                if (offset > 0) {
                    it.setDividerAlpha(1f)
                } else {
                    it.setDividerAlpha(0f)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateTabAlpha()
    }

    private fun requestData() {
        // Only the first page shows the full-screen loading state, so loading more keeps the
        // existing items visible.
        if (page == 1) {
            mSmartLoadView.setLoadState(LoadState.LOADING)
        }
        // The coroutine runs on the main dispatcher, so the view updates below can touch views
        // directly; it is cancelled along with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            val requestBean = ForumNotifyListRequestBean(page)
            requestBean.setLastId(pageCursor)
            requestBean.setDirectTrans(pageKey)
            val response =
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getLikeMsgList(requestBean)
            // If the call succeeds but carries no data, nothing is changed here and the load view
            // stays in its current state.
            if (response.isSuccess()) {
                response.getData()?.let { forumCommentPage ->
                    mSmartLoadView.setLoadState(LoadState.SUCCESS)
                    if (page == 1) {
                        val forumPostList = forumCommentPage.list
                        // An empty first page shows the empty state and returns before the cursor,
                        // hasMore and footer are updated.
                        if (forumPostList.isNullOrEmpty()) {
                            if (context?.let { e_2.c(it) } == true) {
                                ForumExtend.showEmptyState(
                                    mSmartLoadView,
                                    R.string.space_forum_no_msg
                                )
                            } else {
                                ForumExtend.showEmptyState(
                                    mSmartLoadView,
                                    R.string.space_forum_no_msg
                                )
                            }
                            return@launch
                        }
                    }

                    // On later pages a null list appends nothing, but the cursor and hasMore are
                    // still taken from the response.
                    messageList.addAll(forumCommentPage.list ?: emptyList())
                    findFirstUnreadPosition()
                    pageCursor = forumCommentPage.lastId
                    pageKey = forumCommentPage.directTrans
                    hasMore = forumCommentPage.isHasNext()
                    mMainRv.adapter?.notifyDataSetChanged()

                    // When hasNext is false, the footer switches to its no-more-data state and
                    // further load-more pulls end there.
                    if (hasMore) {
                        commentNotifyRefreshLayout.finishLoadMore()
                    } else {
                        commentNotifyRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            // This check is separate from the success branch; an error is handled only when
            // hasError is true and getError returns an object.
            response.getError()?.takeIf {
                response.hasError()
            }?.let { err ->
                handleLoadError(err.toast)
            }
        }
    }

    private fun handleLoadError(toast: String?) {
        // The response can arrive after the fragment is detached, and requireContext below would
        // throw in that case, so it returns early.
        if (!isAdded) {
            return
        }
        if (page == 1) {
            // Only this fixed error text leads to the empty state; any other first-page error
            // shows the failed state.
            if ("未登录" == toast) {
                if (context?.let { e_2.c(it) } == true) {
                    ForumExtend.showEmptyState(
                        mSmartLoadView,
                        R.string.space_forum_no_msg
                    )
                } else {
                    ForumExtend.showEmptyState(
                        mSmartLoadView,
                        R.string.space_forum_no_msg
                    )
                }
                mSmartLoadView.setLoadState(LoadState.EMPTY)
            } else {
                mSmartLoadView.setLoadState(LoadState.FAILED)
            }
        } else {
            commentNotifyRefreshLayout.finishLoadMore()
        }

        // A null or empty message still updates the states above but shows no toast.
        if (toast.isNullOrEmpty()) {
            return
        }
        Toast.makeText(requireContext(), toast, Toast.LENGTH_SHORT).show()
    }

    // Remembers the index of the first item with hasRead set, or -1 if there is none.
    private fun findFirstUnreadPosition() {
        // The index is searched only while it is -1, so once found it stays fixed; for example, a
        // first page with no match leaves -1, and the next page rescans the whole list.
        if (firstUnreadPosition == -1) {
            firstUnreadPosition = messageList.indexOfFirst { it.isHasRead }
        }
    }

    companion object {
        @JvmStatic
        fun retryLoad(fragment: ForumMessageLikeListFragment) {
            fragment.mSmartLoadView.setLoadState(LoadState.LOADING)
            fragment.requestData()
        }
    }
}
