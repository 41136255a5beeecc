/*
 * Shows one paged list of comment messages: comments the user received or comments the user sent,
 * depending on the page kind stored in the arguments. onCreateView connects the refresh layout's
 * load-more, a scroll listener that toggles the optional divider, and a CommentAdapter that holds
 * the same commentList, then requests the first page. getData sends the cursor from the previous
 * response (pageNum, lastCommentId, userId), appends the returned rows and sets the load view and
 * footer state; errors go through showLoadFailure, which treats the first page differently from
 * later pages. The adapter reads fragment state on every bind: historyIndex places the history
 * header, isCommentPage chooses received or sent wording, and the host activity's count drives a
 * header on the first row.
 */
package com.vivo.space.forum.activity.fragment

import android.graphics.Rect
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.collection.e_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.FontSizeUtil
import app.face.text.FaceManager
import app.image.ForumImageLoader
import com.google.android.exoplayer2.h3_2
import com.vivo.space.component.R as ComponentR
import com.vivo.space.component.widget.facetext.FaceTextView
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumCommentListServerBean
import com.vivo.space.forum.entity.ForumNotifyListRequestBean
import com.vivo.space.forum.utils.ForumCommonUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.GroupClickUtils
import app.dimen.ResourceUtils
import com.vivo.space.forum.widget.ForumCommentSeeImgLayout
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.loadingview.LoadState
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout
import com.vivo.space.forum.activity.NewForumMessageCenterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import refresh.OnRefreshListener

/**
 * 消息中心评论列表Fragment
 * 基于BaseForumMessageFragment，包含接口请求、adapter等
 */
class ForumMessageCenterCommentListFragment : BaseForumMessageFragment() {
    companion object {
        /** The comments others wrote to the user. */
        const val COMMENT_GET = "get_comment_page"

        /** The comments the user wrote. */
        const val COMMENT_SEND = "send_comment_page"

        /**
         * A list of the given kind; the extras and the page's report event id travel in its
         * arguments.
         */
        @JvmStatic
        fun newInstance(pageFrom: String, extras: Bundle, eventId: String): ForumMessageCenterCommentListFragment {
            // Bundle(extras) copies the caller's extras, so adding the two keys below leaves the
            // passed bundle unchanged; onCreate later reads the page kind back from these
            // arguments.
            return ForumMessageCenterCommentListFragment().apply {
                arguments = Bundle(extras).apply {
                    // This key must match the one onCreate reads, and its value must equal
                    // COMMENT_GET for isCommentPage to be true; any other value produces the
                    // sent-comments list.
                    putString("forumPageFrom", pageFrom)
                    putString("eventId", eventId)
                }
            }
        }

        /** The load view's retry, as the shared Java click dispatcher hands it on. */
        @JvmStatic
        fun showLoadingAndFetch(fragment: ForumMessageCenterCommentListFragment) = fragment.showLoadingAndFetch()
    }

    /**
     * The page number is 1-based and is incremented before each load-more request. Only page 1
     * shows the empty state or the full-screen failure state.
     */
    private var pageNum: Int = 1
    private lateinit var commentListRefreshLayout: SpaceVSmartRefreshLayout
    private lateinit var mainRv: HeaderAndFooterRecyclerView
    /**
     * This field is public and stays null unless the host assigns a divider; while it is null,
     * updateDividerVisibility does nothing.
     */
    var divider: SpaceVDivider? = null
    /**
     * Copied from the last response's isHasNext. It decides whether the footer finishes normally
     * or switches to no-more-data.
     */
    private var hasMore: Boolean = false
    /**
     * Paging cursor taken from the last response's lastId and sent with the next request. It is
     * empty before the first response arrives.
     */
    private var lastCommentId: String = ""
    /**
     * Taken from the response's directTrans and sent back unchanged as directTrans on the next
     * request.
     */
    private var userId: String = ""
    /**
     * The adapter holds this same list instance, so getData shows new rows by appending here and
     * then notifying the adapter.
     */
    private val commentList = arrayListOf<ForumCommentListServerBean.DataBean.ListBean>()
    private var pageFrom: String? = null
    /**
     * Position of the first already-read row on the received page, or -1 while no such row has
     * been found. The adapter draws the history header at this position.
     */
    private var historyIndex = -1
    private lateinit var mSmartLoadView: SmartLoadView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the page kind is read here; the event id and the copied extras remain in the
        // arguments.
        arguments?.run {
            pageFrom = getString("forumPageFrom")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(R.layout.space_forum_msg_center_comment_list, container, false)
        mainRv = rootView.findViewById(R.id.mainrv)
        commentListRefreshLayout = rootView.findViewById(R.id.comment_list_refreshLayout)
        // Load-more moves to the next page before fetching, so getData sends pageNum 2, 3 and so
        // on together with the current cursor.
        commentListRefreshLayout.setOnLoadMoreListener(object : OnRefreshListener {
            override fun onRefresh() {
                pageNum++
                getData()
            }
        })
        // Each scroll event re-evaluates the divider. It appears as soon as the list leaves its
        // top position.
        mainRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateDividerVisibility()
            }
        })

        mSmartLoadView = rootView.findViewById(R.id.load_view)
        // Gives the loading, empty and failure views the same background colour as the list.
        mSmartLoadView.findViewById<View>(LibR.id.load_layout)
            .setBackgroundColor(rootView.resources.getColor(LibR.color.color_f8f8f8))
        mainRv.layoutManager = LinearLayoutManager(rootView.context)
        // Every row gets zero top and bottom offsets, so vertical spacing comes only from the
        // margins the adapter sets.
        mainRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = 0
                outRect.top = 0
            }
        })
        // Retry puts the view back into the loading state and then requests the current pageNum
        // again.
        mSmartLoadView.setRetryListener { showLoadingAndFetch() }
        mainRv.adapter =
            CommentAdapter(this, commentList)
        // The first request starts as soon as the views exist; the list is empty until it answers.
        getData()
        return rootView
    }
 

    override fun loadContent() {
    }

    /**
     * Rebinds every visible row so that colours, strings and dimensions are read again;
     * onConfigurationChanged calls this after a configuration change.
     */
    override fun refreshData() {
        mainRv.adapter?.notifyDataSetChanged()
    }

    /**
     * The list may already have been scrolled while the fragment was not resumed, so the divider
     * is re-checked here.
     */
    override fun onResume() {
        super.onResume()
        updateDividerVisibility()
    }

    /**
     * Reads the current vertical scroll offset. For example, 0 at the top hides the divider and 12
     * after a small scroll shows it.
     */
    private fun updateDividerVisibility() {
        val scrollY = mainRv.computeVerticalScrollOffset()
        divider?.visibility = if (scrollY > 0) View.VISIBLE else View.GONE
    }

    /**
     * Runs only on the received page and only until an index is found. With rows [unread, unread,
     * read, read] it stores 2. If no row is read yet, the search repeats after each appended page.
     * Once set, the index stays fixed as more pages arrive.
     */
    private fun findHistoryIndex() {
        if (isCommentPage) {
            if (historyIndex == -1) {
                for ((index, listBean) in commentList.withIndex()) {
                    if (listBean.isHasRead) {
                        historyIndex = index
                        break
                    }
                }
            }
        }
    }

    /**
     * Runs on the main dispatcher within the fragment's lifecycle scope. The endpoint is chosen by
     * isCommentPage, and the request carries the page number plus the cursor fields from the
     * previous response.
     */
    private fun getData() = lifecycleScope.launch(Dispatchers.Main) {
        val requestBean = ForumNotifyListRequestBean(pageNum).apply {
            setLastId(this@ForumMessageCenterCommentListFragment.lastCommentId)
            setDirectTrans(this@ForumMessageCenterCommentListFragment.userId)
        }
        // Any exception during the request is logged and shown as a failure with an empty toast,
        // so the load view changes but no toast message appears.
        val dto = try {
            if (isCommentPage) {
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getCommentMsgList(requestBean)
            } else {
                ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getSendCommentMsgList(requestBean)
            }
        } catch (e: Exception) {
            LogUtils.error(
                "ForumMessageCenterCommentListFragment",
                "method getData api KForumService getNotifyMsgList error:${e.message}"
            )
            showLoadFailure("")
            return@launch
        }
        // The response can arrive after the fragment has been detached; in that case nothing is
        // touched.
        if (!isAdded) return@launch
        // The load view is set to success before the code is checked. A nonzero code then goes to
        // showLoadFailure, which replaces this state.
        mSmartLoadView.setLoadState(LoadState.SUCCESS)
        if (dto.code == 0) {
            dto.data?.let {
                // The condition is true when list is null (null != false) or empty (true !=
                // false); a non-empty list gives false != false, which is false. Only page 1 shows
                // the empty state; an empty later page appends nothing and still updates the
                // cursor.
                if (pageNum == 1 && it.list?.isNullOrEmpty() != false) {
                    context?.let { ctx ->
                        if (e_2.c(ctx)) {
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
                    } ?: run {
                        ForumExtend.showEmptyState(
                            mSmartLoadView,
                            R.string.space_forum_no_msg
                        )
                    }
                    return@launch
                }
                // A null list adds no rows, and the cursor and footer are still updated below.
                commentList += it.list.orEmpty()
                lastCommentId = it.lastId
                // Called after appending so that the new rows are included in the search for the
                // first read row.
                findHistoryIndex()
                // Cursor values are replaced only after a successful page; a failed request keeps
                // the previous ones.
                userId = it.directTrans
                hasMore = it.isHasNext
                // Every row is rebound, not only the appended range, because the header rows
                // depend on historyIndex and on the first position.
                mainRv.adapter?.notifyDataSetChanged()
                if (hasMore) {
                    commentListRefreshLayout.finishLoadMore()
                } else {
                    commentListRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        } else {
            // A nonzero code passes the server's toast text, which may be shown to the user.
            showLoadFailure(dto.toast)
        }
    }

    /**
     * Used by the load view's retry and by the companion method. It requests the current pageNum
     * again with the existing cursor.
     */
    private fun showLoadingAndFetch() {
        mSmartLoadView.setLoadState(LoadState.LOADING)
        getData()
    }

    /**
     * Does nothing once the fragment is detached. On page 1, a toast equal to the fixed text
     * checked here produces the empty state; any other failure produces the failed state. On later
     * pages, only the load-more spinner is stopped and the rows already shown stay in place.
     */
    private fun showLoadFailure(toast: String?) {
        if (isAdded) {
            if (pageNum == 1) {
                if ("未登录" == toast) {
                    context?.let {
                        // 可选：深色模式适配
                        if (e_2.c(it)) {
                            ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                        } else {
                            ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                        }
                    } ?: run {
                        ForumExtend.showEmptyState(mSmartLoadView, R.string.space_forum_no_msg)
                    }
                    // After the empty message is configured, the load view is explicitly switched
                    // to the empty state.
                    mSmartLoadView.setLoadState(LoadState.EMPTY)
                } else {
                    mSmartLoadView.setLoadState(LoadState.FAILED)
                }
            } else {
                // pageNum is not reduced here, so the next load-more asks for the page after the
                // one that failed.
                commentListRefreshLayout.finishLoadMore()
            }
            // The toast uses the application context, so it can appear without a fragment context.
            // A null or empty toast shows nothing.
            if (!toast.isNullOrEmpty()) {
                Toast.makeText(BaseApplication.getInstance(), toast, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Compares against the literal value of COMMENT_GET; a null pageFrom, or any other value,
     * counts as the sent page.
     */
    val isCommentPage: Boolean
        get() = "get_comment_page" == pageFrom

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug(
            "BaseForumMessageFragment",
            "onConfigurationChanged"
        )
        // Rebinding the rows lets them pick up resources for the new configuration.
        refreshData()
    }

    // --- Adapter ---
    private class CommentAdapter(
        val fragment: ForumMessageCenterCommentListFragment,
        list: ArrayList<ForumCommentListServerBean.DataBean.ListBean>,
    ) : RecyclerViewQuickAdapter<ForumCommentListServerBean.DataBean.ListBean>(list) {
        /**
         * Every row uses one layout, so viewType is ignored.
         */
        override fun getLayoutId(viewType: Int): Int =
            R.layout.space_forum_msg_center_comment_list_item

        /**
         * Rows are recycled, so every visibility, margin, text and colour set in one branch is
         * also set in the other branches. The steps run in order: the header for that position,
         * the author, the main comment, the quoted content, the images, the backgrounds, and
         * finally the click target.
         */
        override fun bindData(
            holder: RecyclerViewQuickAdapter.VH,
            data: ForumCommentListServerBean.DataBean.ListBean,
            position: Int
        ) {
            val checkContent: TextView = holder.getView(R.id.check_content) as TextView
            val avatar: RadiusImageView =
                holder.getView(R.id.avatar) as RadiusImageView
            val officialIconSmall: ImageView =
                holder.getView(R.id.official_icon_small) as ImageView
            val nickname: TextView = holder.getView(R.id.nickname) as TextView
            val time: TextView = holder.getView(R.id.time) as TextView
            val mainContent: FaceTextView =
                holder.getView(R.id.main_content) as FaceTextView
            val likeHint: TextView = holder.getView(R.id.like_hint) as TextView
            val likeContent: FaceTextView =
                holder.getView(R.id.like_content) as FaceTextView
            val groupPerson: Group = holder.getView(R.id.group_person) as Group
            val historyLayout: ViewGroup = holder.getView(R.id.history_layout) as ViewGroup
            val historyHintTv: TextView = holder.getView(R.id.history_hint_tv) as TextView
            val mainSeeImgLayout: ForumCommentSeeImgLayout =
                holder.getView(R.id.space_forum_main_see_comment_img) as ForumCommentSeeImgLayout
            val seeImgLayout: ForumCommentSeeImgLayout =
                holder.getView(R.id.space_forum_see_comment_img) as ForumCommentSeeImgLayout
            val subBgLayout: SpaceRelativeLayout =
                holder.getView(R.id.sub_bg) as SpaceRelativeLayout
            val historyBottomLayout: SpaceConstraintLayout =
                holder.itemView.findViewById(R.id.history_layout_bottom)

            // At page font levels above 3, inline face pictures in both text views are scaled to
            // 0.8.
            if (FontSizeUtil.getPageFontLevel(fragment.activity) > 3) {
                mainContent.setPicRate(0.8)
                likeContent.setPicRate(0.8)
            }

            // The history header is drawn above the first read row, but not at position 0. Both
            // top margins are set to dp16 here, and the else branch resets them because the holder
            // may be reused.
            if (position == fragment.historyIndex && position > 0) {
                historyHintTv.setTextColor(ResourceUtils.getColor2(LibR.color.color_999999))
                historyHintTv.setBackgroundResource(R.drawable.space_forum_message_commet_history_background)
                historyHintTv.text = ResourceUtils.getString2(R.string.space_forum_history_hint)
                historyLayout.visibility = View.VISIBLE
                val historyLayoutParams = historyLayout.layoutParams as ConstraintLayout.LayoutParams
                historyLayoutParams.topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16,fragment.context)
                (historyBottomLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16,fragment.context)
            } else {
                historyLayout.visibility = View.GONE
                (historyLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
                (historyBottomLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8,fragment.context)
            }

            // If the host is not NewForumMessageCenterActivity, or it has no count data, count
            // becomes 0 and no first-row header is shown.
            val messageCenterActivity =
                fragment.activity as? NewForumMessageCenterActivity
            val numBean = messageCenterActivity?.numBean?.data
            val count = numBean?.contentNum ?: 0
            // On the received page the first row shows a header with the new-comment count,
            // overriding the history styling in both colour and background.
            if (position == 0 && fragment.isCommentPage && count != 0) {
                historyHintTv.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
                historyHintTv.setBackgroundResource(LibR.drawable.space_lib_card_white_12_bg)
                (historyLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    0
                // Counts up to 99 use the plural string. For example, 150 uses the alternate
                // string with the component's maximum-count text, and it stays null when there is
                // no activity.
                if (count <= 99) {
                    historyHintTv.text =
                        ResourceUtils.getQuantityString2(R.plurals.space_forum_receive_new_comment, count)
                } else {
                    val activity = fragment.activity
                    val resources = activity?.resources
                    val text = if (activity != null && resources != null) {
                        resources.getString(
                            R.string.space_forum_receive_new_comment_mul,
                            ResourceUtils.getString2(ComponentR.string.space_component_count_max)
                        )
                    } else null
                    historyHintTv.text = text
                }
                historyLayout.visibility = View.VISIBLE
                (historyBottomLayout.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16,fragment.context)
            } else if (position != fragment.historyIndex) {
                // The header is hidden unless this row is the history position, so the history
                // header set above is not cleared here.
                historyLayout.visibility = View.GONE
            }
            if (position == 0) {
                // A first row without a header gets no top margin on its card.
                if (historyLayout.visibility == View.GONE) {
                    (historyBottomLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        0
                }
            }
            // The header has no click action.
            historyLayout.setOnClickListener(null)

            // With a null user, the avatar, nickname, icon and author click are not updated in
            // this bind.
            data.user?.let { user ->
                ForumImageLoader.getInstance().displayBitmapWithPlaceholder(
                    fragment.context,
                    avatar,
                    user.avatar
                )
                nickname.text = user.bbsName
                // Clicking the author group uses a ZoneClickHandler for this row's user.
                GroupClickUtils.setGroupClickListener(
                    groupPerson,
                    ZoneClickHandler(user, 0) as (View) -> Unit
                )
                // A null designation hides the badge; the values 1 and 2 each select their own
                // drawable.
                if (user.designationTypeIcon != null) {
                    officialIconSmall.visibility = View.VISIBLE
                    when (user.designationTypeIcon) {
                        1 -> {
                            officialIconSmall.setImageResource(R.drawable.space_forum_official_icon_large)
                        }

                        2 -> {
                            officialIconSmall.setImageResource(R.drawable.space_forum_gold_start)
                        }
                    }
                } else {
                    officialIconSmall.visibility = View.GONE
                }
            }
            // contentDate is converted to a number and then formatted as the post time.
            data.contentDate?.let { t ->
                time.text = ForumExtend.formatPostTime(t.toLong())
            }

            // The main text is chosen by deletion first and by detectStatus second: 3 shows the
            // comment together with the checking label, 1 shows the comment alone, and any other
            // value shows the illegal-content text in gray.
            if (data.delStatus == 0) {
                when (data.detectStatus) {
                    3 -> {
                        bindCommentContent(mainContent, data)
                        checkContent.visibility = View.VISIBLE
                    }

                    1 -> {
                        bindCommentContent(mainContent, data)
                        checkContent.visibility = View.GONE
                    }

                    else -> {
                        checkContent.visibility = View.GONE
                        setTextWithGrayColor(mainContent,
                            fragment.getString(R.string.space_forum_illegal_content)
                        )
                    }
                }
            } else {
                checkContent.visibility = View.GONE
                setTextWithGrayColor(mainContent,
                    fragment.getString(R.string.space_forum_delete_comment_content)
                )
            }

            // The quoted content shows its own text only when it is not deleted and its
            // refDetectStatus is 1. Otherwise it shows the illegal-content or deleted text in
            // gray.
            if (data.refDelStatus == 0) {
                if (data.refDetectStatus == 1) {
                    val faceManager = FaceManager.getInstance()
                    val content = data.refContent
                    // Newlines become spaces before face codes are replaced, so "a\nb" displays as
                    // "a b" on one line.
                    likeContent.setFaceText(
                        FaceManager.replaceFaceFormat(
                            content.replace(
                                "\\n".toRegex(),
                                " "
                            ), false
                        )
                    )
                    likeContent.setTextColor(ResourceUtils.getColor2(LibR.color.color_666666))
                } else {
                    setTextWithGrayColor(likeContent, fragment.getString(R.string.space_forum_illegal_content))
                }
            } else {
                setTextWithGrayColor(likeContent,fragment.getString(R.string.space_forum_delete_content))
            }

            // The quoted author's name is cut to its first 10 characters; for example
            // "abcdefghijkl" becomes "abcdefghij".
            var name = data.refUser?.bbsName ?: ""
            if (name.length > 10) name = name.substring(0, 10)
            // Type 1 selects the thread wording and any other type selects the reply wording. The
            // received page uses plain strings; the sent page passes the name and the format
            // string to the helper, and does so only when refUser exists.
            if (data.type == 1) {
                if (fragment.isCommentPage) {
                    likeHint.text = fragment.getString(R.string.space_forum_my_thread_content)
                } else if (data.refUser != null) {
                    h3_2.b(
                        arrayOf<Any>(name),
                        1,
                        fragment.getString(R.string.space_forum_my_thread_content_by_send),
                        likeHint
                    )
                }
            } else {
                if (fragment.isCommentPage) {
                    likeHint.text = fragment.getString(R.string.space_forum_my_reply_content)
                } else if (data.refUser != null) {
                    h3_2.b(
                        arrayOf<Any>(name),
                        1,
                        fragment.getString(R.string.space_forum_my_reply_content_by_send),
                        likeHint
                    )
                }
            }

            // Rows with no plain comment text hide the main text view; the image branches below
            // may show it again.
            if (TextUtils.isEmpty(ForumExtend.getCommentPlainText(data))) {
                mainContent.visibility =  View.GONE
            } else {
                mainContent.visibility =  View.VISIBLE
            }
            val imageDetectStatus = data.detectStatus
            val images = data.imageDtos
            val mainContentOpenId = data.user?.openId ?: ""
            val plainText = ForumExtend.getCommentPlainText(data)
            // A deleted comment always shows the deleted text and no image, whatever its images
            // contain.
            if (data.delStatus == 1) {
                mainContent.visibility =  View.VISIBLE
                mainContent.text = ResourceUtils.getString2(R.string.space_forum_delete_comment_content)
                mainSeeImgLayout.visibility =  View.GONE
            } else {
                if (!images.isNullOrEmpty()) {
                    // An image-only comment on the received page is described by its first image's
                    // antispamStatus: 1 hides the text and binds the image layout, 2 shows the
                    // failed text, and any other value shows the processing text.
                    if (TextUtils.isEmpty(plainText) && fragment.isCommentPage) {
                        // 纯图片评论
                        mainSeeImgLayout.visibility =  View.GONE
                        mainContent.visibility =  View.VISIBLE
                        when (images[0].antispamStatus) {
                            1 -> {
                                mainContent.visibility =  View.GONE
                                ForumCommonUtils.bindAntispamLayout(
                                    images[0],
                                    mainContentOpenId,
                                    mainSeeImgLayout,
                                    fragment.activity
                                )
                            }

                            2 -> {
                                mainContent.text = ResourceUtils.getString2(R.string.space_forum_check_status_failed)
                                mainContent.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_989898))
                            }

                            else -> {
                                mainContent.text = ResourceUtils.getString2(R.string.space_forum_check_status_processing)
                                mainContent.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_989898))
                            }
                        }
                    } else if (fragment.isCommentPage) {
                        // On the received page with text present, detectStatus 3 combined with an
                        // image antispamStatus of 3 shows the checking hint and keeps the image's
                        // space as invisible. Other status-3 cases and status 1 bind the image
                        // layout, and any other status hides it.
                        when (imageDetectStatus) {
                            3 -> {
                                if (images[0].antispamStatus == 3) {
                                    mainSeeImgLayout.visibility =  View.VISIBLE
                                    mainSeeImgLayout.getImageView().visibility =  View.INVISIBLE
                                    mainSeeImgLayout.getTextView().setTextColor(ResourceUtils.getColor2(LibR.color.color_8a8f99))
                                    mainSeeImgLayout.getTextView().text = ResourceUtils.getString2(R.string.space_forum_see_img_checking_hint3)
                                } else {
                                    ForumCommonUtils.bindAntispamLayout(
                                        images[0],
                                        mainContentOpenId,
                                        mainSeeImgLayout,
                                        fragment.activity
                                    )
                                }
                            }

                            1 -> ForumCommonUtils.bindAntispamLayout(
                                images[0],
                                mainContentOpenId,
                                mainSeeImgLayout,
                                fragment.activity
                            )
                            else -> mainSeeImgLayout.visibility =  View.GONE
                        }
                    } else {
                        // The sent page follows the same rule for detectStatus 3, but every other
                        // status binds the first image instead of hiding it.
                        when (imageDetectStatus) {
                            3 -> {
                                if (images[0].antispamStatus == 3) {
                                    mainSeeImgLayout.visibility =  View.VISIBLE
                                    mainSeeImgLayout.getImageView().visibility =  View.INVISIBLE
                                    mainSeeImgLayout.getTextView().setTextColor(ResourceUtils.getColor2(LibR.color.color_8a8f99))
                                    mainSeeImgLayout.getTextView().text = ResourceUtils.getString2(R.string.space_forum_see_img_checking_hint3)
                                } else {
                                    ForumCommonUtils.bindAntispamLayout(
                                        images[0],
                                        mainContentOpenId,
                                        mainSeeImgLayout,
                                        fragment.activity
                                    )
                                }
                            }

                            else -> ForumCommonUtils.bindAntispamLayout(
                                images[0],
                                mainContentOpenId,
                                mainSeeImgLayout,
                                fragment.activity
                            )
                        }
                    }
                } else {
                    // A comment without images has its image layout hidden.
                    mainSeeImgLayout.visibility =  View.GONE
                }
            }
            // The quoted-image hint is reset on every bind before the quoted-content branches run.
            seeImgLayout.setHintText( ResourceUtils.getString2(R.string.space_forum_see_img_hint2))
            val refDetectStatus = data.refDetectStatus
            val refImages = data.refImageDtos
            val refMainContentOpenId = data.refUser?.openId ?: ""
            val refContent = data.refContent
            // Newlines are replaced by spaces before checking for empty text, so the emptiness
            // check uses the same form as the displayed quote.
            val simpleRefContent = refContent.replace("\\n".toRegex(), " ")

            // The quoted block mirrors the main-comment rules: deletion wins, and only the first
            // quoted image is considered.
            if (data.refDelStatus == 1) {
                likeContent.visibility =  View.VISIBLE
                likeContent.text = ResourceUtils.getString2(R.string.space_forum_delete_content)
                seeImgLayout.visibility =  View.GONE
            } else {
                if (!refImages.isNullOrEmpty()) {
                    // A quote that has images but no text shows a text label instead of the image,
                    // chosen by antispamStatus: 1 shows the see-image hint in black, 2 the failed
                    // text, and any other value the processing text.
                    if (TextUtils.isEmpty(simpleRefContent)) {
                        seeImgLayout.visibility =  View.GONE
                        likeContent.visibility =  View.VISIBLE
                        when (refImages[0].antispamStatus) {
                            1 -> {
                                likeContent.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
                                likeContent.text = ResourceUtils.getString2(R.string.space_forum_see_img_hint2)
                            }

                            2 -> {
                                likeContent.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_989898))
                                likeContent.text = ResourceUtils.getString2(R.string.space_forum_check_status_failed)
                            }

                            else -> {
                                likeContent.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_989898))
                                likeContent.text = ResourceUtils.getString2(R.string.space_forum_check_status_processing)
                            }
                        }
                    } else {
                        // A quote with text shows its image only when refDetectStatus is 3; any
                        // other status hides the image layout.
                        when (refDetectStatus) {
                            3 -> {
                                if (refImages[0].antispamStatus == 3) {
                                    seeImgLayout.visibility =  View.VISIBLE
                                    seeImgLayout.getImageView().visibility =  View.INVISIBLE
                                    seeImgLayout.getTextView().setTextColor(ResourceUtils.getColor2(LibR.color.color_8a8f99))
                                    seeImgLayout.getTextView().text = ResourceUtils.getString2(R.string.space_forum_see_img_checking_hint3)
                                } else {
                                    ForumCommonUtils.bindAntispamLayout(
                                        refImages[0],
                                        refMainContentOpenId,
                                        seeImgLayout,
                                        fragment.activity
                                    )
                                }
                            }

                            else -> seeImgLayout.visibility =  View.GONE
                        }
                    }
                } else {
                    seeImgLayout.visibility =  View.GONE
                }
            }
            // The quote background is resized to match: dp71 when the quoted image layout is
            // visible and dp31 otherwise, so the card fits the visible content.
            if(seeImgLayout.visibility == View.VISIBLE){
                (subBgLayout.layoutParams as ConstraintLayout.LayoutParams).height =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp71,fragment.context)
            }else{
                (subBgLayout.layoutParams as ConstraintLayout.LayoutParams).height =
                    ResourceUtils.getDimensionPixelSize(LibR.dimen.dp31,fragment.context)
            }

            // Picks one of two drawable sets according to the check on the context; without a
            // context, the second set is used.
            fragment.context?.let { ctx ->
                if (e_2.c(ctx)) {
                    subBgLayout.setBlurRadius(LibR.drawable.space_lib_card_2e2e2e_8_bg)
                    checkContent.setBackgroundResource(R.drawable.space_forum_check_content_hint_night_bg)
                    historyBottomLayout.setCornerRadius(LibR.drawable.space_lib_card_1e1e1e_12_bg)
                } else {
                    subBgLayout.setBlurRadius(LibR.drawable.space_lib_card_f8f8f8_8_bg)
                    checkContent.setBackgroundResource(R.drawable.space_forum_check_content_hint_bg)
                    historyBottomLayout.setCornerRadius(LibR.drawable.space_lib_card_white_12_bg)
                }
            } ?: run {
                subBgLayout.setBlurRadius(LibR.drawable.space_lib_card_f8f8f8_8_bg)
                checkContent.setBackgroundResource(R.drawable.space_forum_check_content_hint_bg)
                historyBottomLayout.setCornerRadius(LibR.drawable.space_lib_card_white_12_bg)
            }

            // The whole card opens this row's message through a listener built from the row data
            // and the fragment.
            historyBottomLayout.setOnClickListener(MessageCenterCommentClickListener(data,fragment))
        }

        /**
         * Used for every status placeholder (deleted, illegal, hidden), so they all share one gray
         * colour.
         */
        private fun setTextWithGrayColor(text: FaceTextView, hintContent: String) {
            text.text = hintContent
            text.setTextColor(ResourceUtils.getColor2(R.color.space_forum_color_989898))
        }

        /**
         * A visibleStatus of 1 replaces the comment with the gray visibility notice. A null or any
         * other value shows the plain text with face codes converted, in the normal text colour.
         */
        private fun bindCommentContent(mainContent: FaceTextView, data: ForumCommentListServerBean.DataBean.ListBean) {
            val commentVisibleStatus = data.visibleStatus
            if (commentVisibleStatus != null && commentVisibleStatus == 1) {
                setTextWithGrayColor(
                    mainContent,
                    fragment.getString(R.string.space_forum_comment_message_center_visible)
                )
            } else {
                val faceManager = FaceManager.getInstance()
                val commentText = ForumExtend.getCommentPlainText(data)
                mainContent.setFaceText(FaceManager.replaceFaceFormat(commentText, false))
                mainContent.setTextColor(ResourceUtils.getColor2(LibR.color.color_333333))
            }
        }
    }
}
