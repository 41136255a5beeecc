/*
 * Shows a paged list of forum notification messages in a RecyclerView with a load-more footer and
 * a load-state view. The base class's loadContent starts the first fetch; each load-more raises
 * currentPage and fetches again. getData sends the page number and both cursors from the previous
 * response, then appends the results to messageList. The adapter holds that same list, so a
 * dataset-change notification is enough to redraw. The first page alone drives the loading, empty
 * and failed states, while later pages only end the footer spinner.
 */
package com.vivo.space.forum.activity.fragment

import com.vivo.space.forum.activity.ContextMenuDialogClickListener
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumNotifyListRequestBean
import com.vivo.space.forum.entity.ForumNotifyMsgListServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import refresh.OnRefreshListener

class ForumMessageNotifyListFragment : BaseForumMessageFragment() {

    private lateinit var mMainRv: HeaderAndFooterRecyclerView
    private lateinit var commentNotifyRefreshLayout: SpaceVSmartRefreshLayout
    private lateinit var mSmartLoadView: SmartLoadView
    private lateinit var mViewStub: View
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private var tabLayout: SpaceVTabLayout? = null
    /**
     * Appended to in place and never replaced, because the adapter is built with this same
     * instance in onCreateView.
     */
    private var messageList = ArrayList<ForumNotifyMsgListServerBean.DataBean.ListBean>()
    private var isLoadMore = false
    /**
     * Page 1 is the only page that shows the full-screen loading, empty and failed states.
     */
    private var currentPage: Int = 1
    /**
     * Starts empty and is overwritten with the lastId of each successful response, so each request
     * continues from the previous page.
     */
    private var requestCursor: String = ""
    private var nextCursor: String = ""
    /**
     * -1 means no unread item has been found yet in the loaded list.
     */
    private var firstUnreadIndex = -1

    // 更新滑动动画
    private fun updateTabAlpha() {
        // At the top of the list the offset is 0, so the tab divider is hidden (alpha 0); any
        // scroll down shows it fully (alpha 1).
        val vScrollOffset = mMainRv.computeVerticalScrollOffset()
        if (tabLayout?.visibility == View.VISIBLE) {
            val alpha = if (vScrollOffset > 0) 1F else 0F
            tabLayout!!.setDividerAlpha(alpha)
        }
    }

    /**
     * 请求通知消息列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        if (currentPage == 1) {
            mSmartLoadView.setLoadState(LoadState.LOADING)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val requestBean = ForumNotifyListRequestBean(currentPage).apply {
                setLastId(requestCursor)
                setDirectTrans(nextCursor)
            }
            val notifyMsgListServerBean: ForumNotifyMsgListServerBean
            try {
                val forumService = ForumKotlinApiService.ServiceFactory.createBbsService()
                notifyMsgListServerBean = forumService.getNotifyMsgList(requestBean)
            } catch (ex: Exception) {
                LogUtils.error("ForumNotifyMessageListActivity",
                    "method getData api KForumService getNotifyMsgList error:${ex.message}")
                handleLoadResult("")
                return@launch
            }
            // Set before the code is checked, so a non-zero code on page 1 replaces it in
            // handleLoadResult.
            mSmartLoadView.setLoadState(LoadState.SUCCESS)
            if (notifyMsgListServerBean.getCode() == 0) {
                val data = notifyMsgListServerBean.getData()
                data?.apply {
                    // 如果是第一页且为空，显示空页面
                    if (currentPage == 1 && (list == null || list!!.isEmpty())) {
                        context?.apply {
                            if (LibExtendHelper.isContextNightMode(this)) {
                                ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                                return@launch
                            }
                        }
                        ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                        return@launch
                    }
                    messageList.addAll(data.list)
                    updateFirstUnreadIndex()
                    requestCursor = data.lastId
                    nextCursor = data.directTrans
                    isLoadMore = data.isHasNext
                    mMainRv.adapter?.notifyDataSetChanged()
                    // With no next page, the footer switches to its no-more-data state, so further
                    // load-more calls stop.
                    if (isLoadMore) {
                        commentNotifyRefreshLayout.finishLoadMore()
                    } else {
                        commentNotifyRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                handleLoadResult(notifyMsgListServerBean.getToast())
            }
        }
    }

    // 更新未读消息起始索引
    private fun updateFirstUnreadIndex() {
        // Set once the index is found and not changed after that. If page 1 holds 20 read items,
        // the index stays -1; if page 2 then has its first unread item as the fourth entry, the
        // index becomes 23.
        if (firstUnreadIndex == -1) {
            firstUnreadIndex = messageList.indexOfFirst { !it.isHasRead }
        }
    }

    /**
     * 处理接口失败的结果, 刷新空页面
     *
     * @param toast 结果为 失败时，则提示 toast 不为空
     */
    private fun handleLoadResult(toast: String?) {
        // Failures after page 1 keep the list already shown and only end the footer spinner.
        if (currentPage == 1) {
            if ("未登录" == toast) {
                val currentContext = context
                if (currentContext != null && LibExtendHelper.isContextNightMode(currentContext)) {
                    mSmartLoadView.setEmptyText(R.string.space_forum_no_msg)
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
        // A toast is shown only for a non-null, non-empty message, so the exception path stays
        // silent.
        if (null != toast && "" != toast) {
            Toast.makeText(requireContext(), toast, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * If this is never called, tabLayout stays null and updateTabAlpha does nothing.
     */
    fun setTabLayout(tabLayout: SpaceVTabLayout) {
        this.tabLayout = tabLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflated root holds every view looked up below, and all the lateinit view fields are
        // set from it.
        mViewStub = inflater.inflate(R.layout.space_forum_notify_message_forum,
            container,
            false)
        mMainRv = mViewStub.findViewById(R.id.mainrv)
        mMainRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTabAlpha()
            }
        })
        commentNotifyRefreshLayout =
            mViewStub.findViewById(R.id.comment_notify_refreshLayout)
        mSmartLoadView = mViewStub.findViewById(R.id.load_view)
        val loadLayout: View? = mSmartLoadView.findViewById(com.vivo.space.lib.R.id.load_layout)
        loadLayout?.setBackgroundColor(resources.getColor(com.vivo.space.lib.R.color.color_f8f8f8))
        mLinearLayoutManager = LinearLayoutManager(context)
        commentNotifyRefreshLayout.setOnLoadMoreListener(object : OnRefreshListener {
            override fun onRefresh() {
                // The page is raised before the request, so getData sees the next page number and
                // skips the full-screen loading state.
                currentPage += 1
                getData()
            }
        })
        mSmartLoadView.setRetryListener(ContextMenuDialogClickListener(this, 1))
        mMainRv.layoutManager = mLinearLayoutManager
        val dimensionPixelSize = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16)
        mMainRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // 底部不留白
                outRect.bottom = 0

                // Only the item at adapter position 0 gets a dp16 top gap; all items get a bottom
                // offset of 0.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = dimensionPixelSize
                }
            }
        })
        mMainRv.adapter = MessageNotifyListAdapter(this, messageList)
        return mViewStub
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the divider on return, because the scroll position may have changed while the
        // fragment was hidden.
        updateTabAlpha()
    }

    override fun loadContent() {
        // Starts the fetch with whatever page and cursors are current; on first load that is page
        // 1 with empty cursors.
        getData()
    }

    override fun refreshData() {
        // Only redraws the items already loaded, with no network request.
        mMainRv.adapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun showLoadingAndFetch(fragment: ForumMessageNotifyListFragment) {
            fragment.mSmartLoadView.setLoadState(LoadState.LOADING)
            fragment.getData()
        }
    }
}
