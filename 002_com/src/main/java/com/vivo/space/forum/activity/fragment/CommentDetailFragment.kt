/*
 * Shows one forum comment and its replies in a bottom sheet, and keeps the list in step with
 * replying, liking, deleting, pinning and adopting. The shared items list always starts with the
 * comment row at index 0 and the reply-count row at index 1, with reply rows after them. loadData
 * registers LiveData observers that append normal pages, rebuild the list for a located reply, or
 * insert a freshly published reply at index 2. It then starts the first request. pageNumber
 * advances on every page request, and publishedReplyIds stops a reply that was already inserted
 * locally from being added again by a later page. Delete and adopt results are passed to other
 * screens over LiveDataBus channels.
 */
package com.vivo.space.forum.activity.fragment

import com.vivo.space.forum.databinding.SpaceForumCommentListFragmentLayoutBinding
import com.vivo.space.forum.entity.ForumLocationReplyServerBean
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.drakeet.multitype.ItemViewDelegate
import com.torviria.widget.dialog.u_2
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.api.ForumKotlinApiService
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.report.CommentExposure
import com.vivo.space.forum.utils.ForumExtend.isValidIndex
import com.vivo.space.forum.utils.ForumExtend.isValidInsertIndex
import com.vivo.space.forum.utils.ForumExtend.scrollToPositionDelayed
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.forum.view.ForumViewUtils
import com.vivo.space.forum.viewholder.ListPos
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.forum.viewmodel.ActionType
import com.vivo.space.forum.viewmodel.InterActionSourceType
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import app.anim.DeleteRingtonePlayer
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils
import app.ui.FastClickUtils
import app.util3.FileIoUtil
import app.device.SystemInfoUtils
import forum.delegate.CommentReplyViewDelegate
import forum.delegate.HiddenItemDelegate
import forum.delegate.LandscapeCoverDelegate
import forum.delegate.PortraitCoverDelegate
import forum.delegate.SquareGridDelegate
import forum.delegate.CommentMiddleDelegate
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentListMiddlePageBean
import forum.delegate.CommentUiDto
import forum.delegate.CommentViewDelegate
import forum.delegate.HorizontalBannerDelegate
import forum.delegate.PostDetailPlaceholderDelegate
import forum.delegate.PostDetailSkeletonDelegate
import forum.delegate.ReplyNumDelegate
import forum.delegate.ReplyNumDto
import forum.delegate.WideBannerDelegate
import kotlinx.coroutines.launch

/**
 * Works on the base class's items, adapter, viewModel and pageNumber. Every list change here is
 * followed by the matching adapter notify call, so the two do not drift apart.
 */
class CommentDetailFragment : CommentBaseFragment() {

    /**
     * Created in onCreate. initRecyclerView, onResume and onPause all use it, so they must run
     * after onCreate or the lateinit access throws.
     */
    private lateinit var commentExposure: CommentExposure

    /**
     * Created on the first delete that plays a sound, then reused for later deletes.
     */
    private var progressHelper: DeleteRingtonePlayer? = null

    /**
     * Taken from the "comment_id" argument in onCreate. It stays "" when that argument is missing.
     */
    private var commentId: String = ""
    /**
     * Set to true by any non-null publish result. onDestroyView reads it to decide whether to
     * close the host as well.
     */
    private var published: Boolean = false

    // 是否准备进行第一次刷新结果的滚动处理
    private var pendingScroll = true

    // 新发布的回复插入的位置（评论和回复数之后）
    private val replyInsertIndex = 2

    private val replyCountIndex = 1 // 回复数Item的位置

    // 本页发布过的回复id，分页数据中相同的回复不再重复添加
    private val publishedReplyIds = linkedSetOf<String>()

    /**
     * The permissions bean of the most recently loaded comment. addTopReplies copies it into every
     * reply it adds. It is null until the first page or located page arrives.
     */
    private var canDtoBean: ForumPostDetailServerBean.DataBean.CanDtoBean? = null

    /** The "adopt this answer" dialog while it shows; an accepted answer closes it. */
    private var adoptDialog: u_2? = null

    /**
     * Does not show anything. It only keeps the dialog returned by showAdoptDialog so that
     * refreshAcceptState can dismiss it later. Passing null clears the reference.
     */
    private fun showDialogSafely(dialog: u_2?) {
        adoptDialog = dialog
    }

    /**
     * Called after a successful adopt. It dismisses the stored dialog and drops the reference so
     * it is not dismissed a second time.
     */
    private fun refreshAcceptState() {
        adoptDialog?.dismiss()
        adoptDialog = null
    }

    /**
     * Runs before any data arrives. Besides the footer, it hides the sort and back controls and
     * wires the input bar and the retry button.
     */
    override fun initViews() {
        // Reaching the end of the list (or tapping the footer) asks for the next page of replies.
        binding?.rv?.let { footer = ForumLoadMoreFooter(requireContext(), it) { loadMoreReplies() } }
        binding?.let { viewBinding ->
            // 标题
            viewBinding.title.text = ResourceUtils.getString2(R.string.space_forum_comment_and_reply)
            // 隐藏排序视图
            viewBinding.sortLayout.visibility = View.GONE
            viewBinding.sortHot.visibility = View.GONE
            viewBinding.sortNew.visibility = View.GONE
            viewBinding.sortDivider.visibility = View.GONE
            viewBinding.backIv.visibility = View.GONE

            // The list's top margin is set only when its params are ConstraintLayout params; any
            // other layout keeps its margin.
            val layoutParams = viewBinding.rv.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context)
            }
            // The safe cast leaves the divider untouched if its parent is not a LinearLayout.
            val dividerLayoutParams: LinearLayout.LayoutParams? = viewBinding.topDividerLine.layoutParams as? LinearLayout.LayoutParams
            dividerLayoutParams?.topMargin = 0

            viewBinding.inputBarBg.setOnClickListener(CommentReplyClickListener(this))
            // Retry restarts from page 1. The post-increment sends 1 and leaves pageNumber at 2,
            // so the next load-more asks for page 2.
            viewBinding.loadView.setRetryListener {
                viewBinding.loadView.loadState = LoadState.LOADING
                pageNumber = 1
                viewModel.getRepliesNextPage(pageNumber++, tid, commentId, "")
            }
        }
    }

    /**
     * Acts only when findItemIndex gives a valid row, the action is a COMMENT, and that row really
     * is a CommentUiDto. For example, isAddAction true with dto.isLike true gives isMyLike true,
     * while isAddAction false with dto.isLike true gives false.
     */
    override fun onCommentLikeChanged(dto: ActionDto, isAddAction: Boolean) {
        val pos = findItemIndex(dto)
        if (isValidIndex(pos, items) && dto.type == ActionType.COMMENT) {
            val item = items[pos] as? CommentUiDto
            if (item != null) {
                // On an add action the new like state is dto.isLike. Otherwise it is the inverse.
                item.commentDto.isMyLike = if (isAddAction) dto.isLike else !dto.isLike
                item.isCancelLike = true
                adapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * The reply counterpart of onCommentLikeChanged. It requires a REPLY action on a
     * CommentReplyEntity row and sets isPlayAnimation before the row is redrawn.
     */
    override fun onReplyLikeChanged(dto: ActionDto, isAddAction: Boolean) {
        val pos = findItemIndex(dto)
        if (isValidIndex(pos, items) && dto.type == ActionType.REPLY) {
            val item = items[pos] as? CommentReplyEntity
            if (item != null) {
                item.isPlayAnimation = true
                item.topReplyDtoBean.isMyLike = if (isAddAction) dto.isLike else !dto.isLike
                adapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Both linkers choose a row layout from the image count, with a null image list counting as 0.
     * For example, a reply with 5 images goes to SquareGridDelegate and one with a single image
     * goes to LandscapeCoverDelegate.
     */
    override fun initRecyclerView() {
        // Rows are bound by how many images they carry.
        adapter.register(CommentReplyEntity::class).to(
            HiddenItemDelegate(replyClickListener, false),
            LandscapeCoverDelegate(replyClickListener, false),
            PortraitCoverDelegate(replyClickListener, false),
            SquareGridDelegate(replyClickListener, false),
        ).withKotlinClassLinker { _, item ->
            when (item.topReplyDtoBean.imageDtos?.size ?: 0) {
                0 -> HiddenItemDelegate::class
                1 -> LandscapeCoverDelegate::class
                2 -> PortraitCoverDelegate::class
                else -> SquareGridDelegate::class
            }
        }

        // Comment rows use the same count rule, and all four delegates share commentClickListener.
        adapter.register(CommentUiDto::class).to(
            PostDetailPlaceholderDelegate(commentClickListener),
            PostDetailSkeletonDelegate(commentClickListener),
            WideBannerDelegate(commentClickListener),
            HorizontalBannerDelegate(commentClickListener)
        ).withKotlinClassLinker { _, item ->
            when (item.commentDto.imageDtos?.size ?: 0) {
                0 -> PostDetailPlaceholderDelegate::class
                1 -> PostDetailSkeletonDelegate::class
                2 -> WideBannerDelegate::class
                else -> HorizontalBannerDelegate::class
            }
        }

        // The Java delegates are raw ViewDelegates of the rows they are registered for.
        @Suppress("UNCHECKED_CAST")
        adapter.register(CommentListMiddlePageBean::class.java, CommentMiddleDelegate(object : CommentMiddleDelegate.OnMiddleClickListener {
            // The anchor is the last reply above the first middle-page banner, or "" if there is
            // none. For example, with [comment, count, r1, r2, banner, r9] the anchor is r2's id.
            // The current pageNumber is sent and then advanced.
            override fun onAction() {
                // 取中间页占位之前的最后一条回复
                val lastReply = items.takeWhile { it !is CommentListMiddlePageBean }
                    .findLast { it is CommentReplyEntity } as? CommentReplyEntity
                val topId = lastReply?.topReplyDtoBean?.id ?: ""
                viewModel.getRepliesMiddlePage(pageNumber++, tid, commentId, locationId, topId)
            }
        }) as ItemViewDelegate<CommentListMiddlePageBean, *>)
        @Suppress("UNCHECKED_CAST")
        adapter.register(ReplyNumDto::class.java, ReplyNumDelegate() as ItemViewDelegate<ReplyNumDto, *>)

        // The exposure tracker sees every scroll. Nothing is attached if the RecyclerView does not
        // exist yet.
        recyclerView?.addOnScrollListener(commentExposure)
    }

    /**
     * Registers every observer first and only then sets LOADING and sends the first request.
     */
    override fun loadData() {
        // A null bean means the request failed. If the first load is still showing LOADING, the
        // load view switches to FAILED; otherwise a network toast is shown and the list stays as
        // it is.
        viewModel.replyList.observe(this) { bean ->
            if (bean != null) {
                // The footer goes to state 3 while more pages exist. Otherwise it shows the
                // no-more-replies text and goes to state 2.
                footer?.let {
                    it.setLoadState(
                        if (bean.data?.isHasNext == true) {
                            3
                        } else {
                            footer?.setFooterText(ResourceUtils.getString2(R.string.space_forum_post_no_replys))
                            2
                        }
                    )
                }
                // 数据填充
                bean.data?.commentDto?.let { commentItemBean ->
                    canDtoBean = commentItemBean.canDtoBean
                    // Attaches this page's replies to the comment bean before it is wrapped or
                    // counted.
                    commentItemBean.setTopReplyDtos(bean.data?.replys)
                    // Only page 1 creates the rows at index 0 and 1. replyCountIndex,
                    // replyInsertIndex and removeReply all depend on that layout.
                    if (bean.data?.pageNum == 1) {
                        items.add(
                            CommentUiDto(
                                tid = tid,
                                commentDto = commentItemBean
                            )
                        )
                        items.add(ReplyNumDto(commentItemBean.replyNum))
                    } else {
                        // Later pages only refresh the count, and only once both header rows
                        // exist.
                        updateReplyCount(commentItemBean.replyNum)
                    }
                }

                // Appends at the end of the list. With header rows already present the index is at
                // least 2, so none of these replies is marked TOP.
                bean.data?.replys?.let { replies ->
                    addTopReplies(items.size, replies, false)
                }

                // 页面滚动处理
                if (bean.data?.pageNum == 1) {
                    // Only the first page scrolls back to the top. Later pages keep the reader's
                    // position.
                    recyclerView?.let { scrollToPositionDelayed(it, 0) }
                }

                binding?.let { viewBinding ->
                    if (viewBinding.loadView.loadState == LoadState.LOADING) {
                        // The finishing task runs after 500 ms, and only while the load view still
                        // shows LOADING, so later pages do not post it again.
                        viewBinding.root.postDelayed(CommentDetailLoadTask(bean, this, viewBinding), 500)
                    }
                }
            } else {
                if (binding?.loadView?.loadState == LoadState.LOADING) {
                    binding?.loadView?.loadState = LoadState.FAILED
                } else {
                    FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
                }
            }
        }
        // Replaces the whole list with the located page. pageNumber is advanced before anything
        // else, whether or not the bean is null.
        viewModel.locationReply.observe(this) { bean ->
            pageNumber++
            val listSize = items.size
            // The removal count is the size taken before clearing. For example, 7 old rows give
            // notifyItemRangeRemoved(0, 7).
            items.clear()
            adapter.notifyItemRangeRemoved(0, listSize)

            if (bean != null) {
                bean.firstPage?.let { firstPageBean ->
                    val commentItemBean = firstPageBean.commentDto
                    canDtoBean = commentItemBean.canDtoBean

                    commentItemBean.setTopReplyDtos(firstPageBean.replys)
                    items.add(
                        CommentUiDto(
                            tid = tid,
                            commentDto = commentItemBean
                        )
                    )

                    // Rebuilds the same two header rows as page 1 of replyList, so index 1 and
                    // index 2 mean the same thing after a located load.
                    items.add(ReplyNumDto(commentItemBean.replyNum))

                    firstPageBean.replys?.let { replies ->
                        addTopReplies(items.size, replies, false)
                    }

                    footer?.let {
                        it.setLoadState(
                            if (firstPageBean.hasNext) {
                                3
                            } else {
                                footer?.setFooterText(ResourceUtils.getString2(R.string.space_forum_post_no_comments))
                                2
                            }
                        )
                    }
                }
            }

            // The located replies go after the first page. When showMore is set, a middle banner
            // comes first and the first located reply is marked TOP. For example, first-page
            // replies r1 to r3 plus located [r20, r21] give [comment, count, r1, r2, r3, banner,
            // r20, r21].
            if (bean != null) {
                bean.locationPage?.let { locationPage ->
                    if (bean.showMore) {
                        items.add(CommentListMiddlePageBean())
                    }
                    locationPage.list?.let {
                        addTopReplies(items.size, it, bean.showMore)
                    }
                }
            }

            // 滚动到指定位置
            scrollToComment(locationId)
            binding?.let { viewBinding ->
                if (viewBinding.loadView.loadState == LoadState.LOADING) {
                    // The finishing runnable is posted even for a null bean, as long as the load
                    // view still shows LOADING.
                    viewBinding.root.postDelayed(CommentLoadStateRunnable(bean, this, viewBinding), 500)
                }
            }
        }
        // The loaded middle page drops the replies already shown below the banner, and the banner
        // goes once the page reaches them.
        viewModel.replyMiddlePage.observe(this, ReplyMiddlePageHandler(this))
        // A null dto means the publish request failed: a network toast is shown and the publish
        // state is reset. Every path ends in resetPublishState.
        viewModel.replyPublish.observe(this) { dto ->
            if (dto != null) {
                if (!TextUtils.isEmpty(dto.toast) && AppInfoUtils.isToastAllowed()) {
                    showToast(null, dto.toast)
                }
                // Set before checking whether the reply came back, so even a rejected publish
                // makes onDestroyView close the host.
                published = true
                viewModel.reportCommentExpose(
                    tid,
                    dto.detailDto?.id ?: "",
                    "reply_dialog",
                    fromTid,
                    fromPos,
                    sourceType
                )

                // A missing detailDto means no reply was created, and only the result code is
                // checked.
                val publishedBean = dto.detailDto
                if (publishedBean != null) {
                    // Holds the reply being answered only in reply-to-reply mode; in any other
                    // mode it is null.
                    val replyToReply =
                        if (commentContentOrNull?.inputType == InputType.ReplyToReply) {
                            commentContentOrNull?.replyDto
                        } else {
                            null
                        }

                    val topicId = tid
                    val bean = ForumCommentItemBean.TopReplyDtosBean().apply {
                        this.topicId = topicId
                        text = publishedBean.content
                        avatar = publishedBean.avatar
                        this.userName = publishedBean.nickName

                        // In reply-to-reply mode the parent comment id comes from the reply being
                        // answered, in reply-to-comment mode from the comment itself, and
                        // otherwise it is "".
                        commentId = when (commentContentOrNull?.inputType) {
                            InputType.ReplyToReply -> commentContentOrNull?.replyDto?.commentId
                            InputType.ReplyToComment -> commentContentOrNull?.forumCommentItemBean?.id
                            else -> null
                        } ?: ""

                        id = publishedBean.id
                        openId = publishedBean.userId
                        // The creation time is the device clock, because the row is built locally
                        // rather than fetched.
                        createTime = System.currentTimeMillis()
                        isCanDel = true
                        // Always a one-element list, whose element is null when the reply was not
                        // an answer to another reply.
                        refReplyDtos = mutableListOf(replyToReply)
                        imageDtos = publishedBean.imageDtos
                        // Marked as the author's reply when the publisher's user id equals the
                        // thread owner's id.
                        setAuthorReply(publishedBean.userId == publishedBean.threadOpenId)
                        designationName = publishedBean.author?.designationName
                        designationTypeIcon = publishedBean.author?.designationTypeIcon
                        ipLocation = publishedBean.ipLocation
                        atUsers = publishedBean.atUsers
                        canDtoBean = publishedBean.canDtoBean
                    }
                    val replyData = CommentReplyEntity(
                        tid = tid,
                        listPos = ListPos.TOP,
                        topReplyDtoBean = bean
                    )

                    // 在评论和回复数之后插入最新的回复
                    if (isValidInsertIndex(items, replyInsertIndex)) {
                        // The insert only happens when index 2 is a valid insert position, which
                        // assumes both header rows exist.
                        items.add(replyInsertIndex, replyData)
                        adapter.notifyItemInserted(replyInsertIndex)
                    }
                    // 原来的第一条回复改为中间位置
                    val nextIndex = replyInsertIndex + 1
                    // The row that used to be first now sits at index 3 and is changed to MIDDLE.
                    // The rows from there on are redrawn so their positions update.
                    if (isValidIndex(nextIndex, items)) {
                        (items[nextIndex] as? CommentReplyEntity)?.listPos = ListPos.MIDDLE
                        adapter.notifyItemRangeChanged(
                            nextIndex,
                            items.size - replyInsertIndex
                        )
                    }

                    // Other screens listening on "ReplyListPublishReply" get the same entity
                    // object that was inserted here.
                    LiveDataBus.get().channel("ReplyListPublishReply").postValue(replyData)

                    recyclerView?.let { scrollToPositionDelayed(it, replyInsertIndex) }

                    // Recorded so that if a later page returns this reply, addTopReplies skips it
                    // instead of showing it twice.
                    publishedReplyIds.add(replyData.topReplyDtoBean.id)

                    // The new count is derived from the comment row. For example, replyNum 4
                    // becomes 5 on both header rows.
                    if (isValidIndex(0, items)) {
                        (items[0] as? CommentUiDto)?.commentDto?.let {
                            updateReplyCount(it.replyNum + 1)
                        }
                    }

                    // Clears the typed text and targets but keeps the input type, then closes the
                    // input.
                    commentContent = CommentContent(tid = tid, inputType = commentContent.inputType)
                    switchInputMode(false)
                } else {
                    val code = dto.code

                    // Code 16001 also clears and closes the input. Any other failure code leaves
                    // the typed content in place.
                    if (code == 16001) {
                        commentContent = CommentContent(tid = tid, inputType = commentContent.inputType)
                        switchInputMode(false)
                    }
                }

                resetPublishState()
            } else {
                FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
                resetPublishState()
            }
        }
        // A comment hidden after review closes the sheet as a deletion does.
        viewModel.fansEvent.observe(this) { item ->
            if (item == null) return@observe
            // Tags the event with this comment and thread before posting it, then closes the
            // sheet.
            item.fromCommentId = item.id
            item.fromTid = tid
            LiveDataBus.get().channel("ReplyListDelComment").postValue(item)
            dismissAllowingStateLoss()
        }
        // Delete results: the comment's on followEvent, a reply's on blockEvent; a reply hidden
        // after review comes back on likeEvent.
        viewModel.followEvent.observe(this) { item ->
            if (item == null) return@observe
            // A null result means the request failed. A non-zero code with a message shows that
            // message and stops; a non-zero code with an empty message is handled the same as
            // success.
            val result = item.forumBaseBean
            if (result != null) {
                if (result.code != 0) {
                    val errorMsg = result.msg
                    if (!errorMsg.isNullOrEmpty()) {
                        showToast(null, result.msg)
                        return@observe
                    }
                }
                // Listeners on "ReplyListDelComment" receive the event tagged with this comment id
                // and thread.
                val channel = LiveDataBus.get().channel("ReplyListDelComment")
                item.fromCommentId = item.id
                item.fromTid = tid
                channel.postValue(item)
                // The sound is for a real delete, not a comment sent to review.
                if (item.isCanDel) {
                    if (progressHelper == null) {
                        progressHelper = DeleteRingtonePlayer(0)
                    }
                    progressHelper?.playDeleteRingtone()
                }
                // Deleting the comment leaves nothing to show, so the sheet closes.
                dismissAllowingStateLoss()
            } else {
                FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
            }
        }
        // Reply delete result, using the same code and message rules as followEvent. No sound
        // plays if removeReply finds no matching row.
        viewModel.blockEvent.observe(this) { item ->
            if (item == null) return@observe
            val result = item.forumBaseBean
            if (result != null) {
                if (result.code != 0) {
                    val errorMsg = result.msg
                    if (!errorMsg.isNullOrEmpty()) {
                        showToast(null, result.msg)
                        return@observe
                    }
                }
                if (removeReply(item)) {
                    return@observe
                }
                if (item.isCanDel) {
                    if (progressHelper == null) {
                        progressHelper = DeleteRingtonePlayer(0)
                    }
                    progressHelper?.playDeleteRingtone()
                }
            } else {
                FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
            }
        }
        // A reply hidden after review is removed like a deleted one, but without the sound.
        viewModel.likeEvent.observe(this) { item ->
            if (item == null) return@observe
            removeReply(item)
        }
        binding?.loadView?.loadState = LoadState.LOADING
        // takeRefreshType returns "1" only for this first call; every later call returns "2".
        setRefreshTypeBegin("1")
        // With no locationId a normal first page is requested. Otherwise the located page is
        // requested, and pageNumber is advanced later by the locationReply observer.
        if (locationId.isEmpty()) {
            viewModel.getRepliesNextPage(pageNumber++, tid, commentId, "", pageType = takeRefreshType())
        } else {
            viewModel.getRepliesLocationPage(tid, commentId, locationId)
        }
    }

    /**
     * Looks up the comment row by the bean's id, toggles its hot flag and redraws it.
     */
    override fun onHotChanged(bean: ForumCommentItemBean?) {
        if (bean != null && items.isNotEmpty()) {
            val targetIndex = items.indexOfFirst { it is CommentUiDto && it.commentDto.id == bean.id }
            if (!isValidIndex(targetIndex, items)) return
            val item = items[targetIndex] as? CommentUiDto
            if (item?.commentDto == null) return
            (items[targetIndex] as CommentUiDto).commentDto.isHotCommentDto = !(items[targetIndex] as CommentUiDto).commentDto.isHotCommentDto
            adapter.notifyItemChanged(targetIndex)

            // Next it highlights that row and scrolls smoothly to the top. After 1150 ms
            // clearHighlight switches off the highlight of the row whose id equals commentId.
            if (isValidIndex(targetIndex, items)) {
                (items[targetIndex] as? CommentUiDto)?.isLocation = true
                adapter.notifyItemChanged(targetIndex)
                recyclerView?.smoothScrollToPosition(0)

                // 延时取消评论的定位高亮
                recyclerView?.postDelayed({ clearHighlight(this) }, 1150)
            }
        }
    }

    /**
     * Passing type 1 makes replyClickListener open reply-to-reply input for this bean.
     */
    override fun onReplyItemClick(bean: ForumCommentItemBean.TopReplyDtosBean) {
        replyClickListener.onReplyActionClick(bean, 1)
    }

    override fun refreshData() {
        // The comment and its replies are loaded again from page 1.
        val size = items.size
        items.clear()
        adapter.notifyItemRangeRemoved(0, size)
        binding?.loadView?.loadState = LoadState.LOADING
        pageNumber = 1
        viewModel.getRepliesNextPage(pageNumber++, tid, commentId, "")
    }

    /**
     * The anchor is the id of the last reply anywhere in the list, or "" when there are no
     * replies. The current pageNumber is sent and then advanced.
     */
    fun loadMoreReplies() {
        val lastReply = items.findLast { it is CommentReplyEntity } as? CommentReplyEntity
        val topId = lastReply?.topReplyDtoBean?.id ?: ""
        viewModel.getRepliesNextPage(pageNumber++, tid, commentId, topId)
    }

    /**
     * Wraps the bean in a row object and sends type 1, which opens reply-to-comment input.
     */
    override fun onCommentItemClick(bean: ForumCommentItemBean) {
        val dto = CommentUiDto(tid = tid, commentDto = bean)
        commentClickListener.onCommentActionClick(dto, 1)
    }

    /**
     * Shared by the four reply delegates registered in initRecyclerView and by onReplyItemClick.
     */
    private val replyClickListener = object : CommentReplyViewDelegate.CommentReplyListener {
        // The reply row's adopt button.
        override fun onReplyPositionChanged(position: Int, clickReplyPos: Int) {
            LogUtils.debug("CommentDetailFragment", "onAbsCommentReplyListViewDelegateTopAdoptItem $position $clickReplyPos")

            // clickReplyPos indexes items directly. An out-of-range index, or a row that is not a
            // reply, only writes an error log.
            if (!isValidIndex(clickReplyPos, items)) {
                LogUtils.error("CommentDetailFragment", "onAbsCommentReplyListViewDelegateTopAdoptItem pos error")
                return
            }

            val dto = items[clickReplyPos] as? CommentReplyEntity
            if (dto == null) {
                LogUtils.error("CommentDetailFragment", "onAbsCommentReplyListViewDelegateTopAdoptItem dto error")
                return
            }
            viewModel.reportReplyClick(
                tid,
                dto.topReplyDtoBean,
                "reply_dialog",
                4,
                sourceType
            )
            // Nothing happens without an activity. The adopt request is sent only from the
            // dialog's confirm callback.
            activity?.let { ac ->
                showDialogSafely(
                    ForumViewUtils.showAdoptDialog(ac) {
                        viewModel.viewModelScope.launch {
                            // 数据上报
                            VivoDataReportUtils.reportTraceImmediateEvent(
                                1,
                                "009|033|01|077",
                                hashMapOf(
                                    "comment_id" to dto.topReplyDtoBean.id,
                                    "tid" to dto.tid
                                )
                            )
                            // The reply's commentId and id are parsed with toLong, so both must be
                            // decimal numbers.
                            val result =
                                ForumKotlinApiService.ServiceFactory.createBbsService().forumAcceptFeedback(
                                    ForumViewUtils.AcceptFeedbackRequestBean(
                                        dto.tid,
                                        dto.topReplyDtoBean.commentId.toLong(),
                                        dto.topReplyDtoBean.id.toLong(),
                                    )
                                )
                            // On success the reply is looked up again by id, because the list may
                            // have changed while the request was running. It is marked adopted,
                            // then passed to onCommentTopChanged, which pins it unless it is
                            // already pinned.
                            if (result.isSuccess()) {
                                refreshAcceptState()
                                val item = items.firstOrNull {
                                    it is CommentReplyEntity && it.topReplyDtoBean.id == dto.topReplyDtoBean.id
                                } as? CommentReplyEntity
                                if (item != null) {
                                    item.topReplyDtoBean.acceptStatus = 1
                                    onCommentTopChanged(null, item.topReplyDtoBean)
                                }
                                (activity as? ForumPostDetailListActivity)?.refreshQuestionStatus()
                                LiveDataBus.get().channel("AdoptSuccessUpdateQuestionStatus").postValue(true)
                                LiveDataBus.get().channel("DismissCommentListFragmentByAdoptFromDetail").postValue(true)
                            }
                            // The error is checked separately from success. When hasError is true,
                            // the server toast (if any) is shown and the error is logged.
                            result.error?.takeIf { result.hasError() }?.let { failure ->
                                failure.toast?.let { showToast(ac, it) }
                                LogUtils.error(
                                    "CommentDetailFragment",
                                    "forumAcceptFeedback error:" + failure.message + " code:" + failure.code
                                )
                            }
                        }
                    }
                )
            }
        }

        // Taps within 600 ms of the previous one are ignored. Otherwise a LikeReply action goes
        // through real-name verification using the reply's current like state, and a like click is
        // reported.
        override fun onAuthorReplyClick(bean: ForumCommentItemBean.TopReplyDtosBean) {
            if (FastClickUtils.isFastClickWithin(600L)) {
                return
            }
            requestRealNameVerify(
                ForumActionHolder(
                    ActionWithLoginType.LikeReply,
                    ActionWithLoginContent(
                        tid = tid,
                        replyId = bean.id,
                        likeType = bean.isMyLike,
                        avatarUrl = bean.avatar ?: "",
                        userType = bean.designationTypeIcon ?: 0
                    )
                )
            )
            viewModel.reportLikeClick(
                tid,
                "reply_dialog",
                bean.id,
                fromTid,
                fromPos
            )
        }

        // Every click is reported. Types 2 and 3 stop there; any other type points the input at
        // this reply and opens it.
        override fun onReplyActionClick(bean: ForumCommentItemBean.TopReplyDtosBean, type: Int) {
            viewModel.reportReplyClick(
                tid,
                bean,
                "reply_dialog",
                type,
                sourceType
            )
            if (type != 2 && type != 3) { // 回复楼中楼
                val content = commentContent
                content.replyDto = bean
                content.inputType = InputType.ReplyToReply
                switchInputMode(true)
            }
        }

        // The menu offers managing actions when the reply can be deleted or audited.
        override fun onReplyLongPress(bean: ForumCommentItemBean.TopReplyDtosBean) {
            showActionDialog(
                reply = bean,
                canManage = bean.isCanDel || bean.isCanAudit
            )
        }

        // This sheet already lists all of the comment's replies.
        override fun onReplyExpand(commentId: String, expandHandler: CommentReplyEntity) {
        }

        // Left empty: binding a reply row and the delegate's comment-delete callback trigger
        // nothing in this sheet.
        override fun onFirstBind(replyItem: CommentReplyEntity) {
        }

        override fun onCommentDelete(commentId: String) {
        }
    }

    private val commentClickListener = object : CommentViewDelegate.CommentActions {
        // Types other than 2 and 3 open reply-to-comment input. replyDto is cleared so that an
        // earlier reply target does not carry over.
        override fun onCommentActionClick(dto: CommentUiDto, type: Int) {
            val bean = dto.commentDto
            viewModel.reportCommentClick(
                dto,
                "reply_dialog",
                clickPos = type,
                sourceType = sourceType
            )
            if (type != 2 && type != 3) { // 回复评论
                val content = commentContent
                content.forumCommentItemBean = bean
                content.replyDto = null
                content.inputType = InputType.ReplyToComment
                switchInputMode(true)
            }
        }

        override fun onCommentUserClick(
            commentItemBean: ForumCommentItemBean,
            followType: String
        ) {
        }

        // Opens the comment's action menu and always returns true.
        override fun isCommentFolded(dto: CommentUiDto): Boolean {
            val bean = dto.commentDto
            showActionDialog(
                comment = bean,
                canManage = bean.isCanDel || bean.isCanAudit
            )
            return true
        }

        // The comment row's adopt button.
        override fun notifyItemChanged2(position: Int, clickReplyPos: Int) {
            LogUtils.debug("CommentDetailFragment", "onAbsCommentListViewDelegateTopAdoptItem $position $clickReplyPos")

            // Follows the same checks as the reply adopt. The request carries only the thread and
            // the comment id, which must parse as a number.
            if (!isValidIndex(clickReplyPos, items)) {
                LogUtils.error("CommentDetailFragment", "onAbsCommentListViewDelegateTopAdoptItem pos error")
                return
            }

            val dto = items[clickReplyPos] as? CommentUiDto
            if (dto == null) {
                LogUtils.error("CommentDetailFragment", "onAbsCommentListViewDelegateTopAdoptItem dto error")
                return
            }
            viewModel.reportCommentClick(
                dto,
                "reply_dialog",
                clickPos = 4,
                sourceType = sourceType
            )
            activity?.let { ac ->
                showDialogSafely(
                    ForumViewUtils.showAdoptDialog(ac) {
                        viewModel.viewModelScope.launch {
                            // 数据上报
                            VivoDataReportUtils.reportTraceImmediateEvent(
                                1,
                                "009|033|01|077",
                                hashMapOf(
                                    "comment_id" to dto.commentDto.id,
                                    "tid" to dto.tid
                                )
                            )
                            val result =
                                ForumKotlinApiService.ServiceFactory.createBbsService().forumAcceptFeedback(
                                    ForumViewUtils.AcceptFeedbackRequestBean(
                                        dto.tid,
                                        dto.commentDto.id.toLong()
                                    )
                                )
                            // The same dto object held in items is marked adopted, so
                            // notifyDataSetChanged redraws it along with every other row.
                            if (result.isSuccess()) {
                                dto.commentDto.acceptStatus = 1
                                (activity as? ForumPostDetailListActivity)?.refreshQuestionStatus()
                                refreshAcceptState()
                                adapter.notifyDataSetChanged()
                                LiveDataBus.get().channel("AdoptSuccessUpdateQuestionStatus").postValue(true)
                                LiveDataBus.get().channel("DismissCommentListFragmentByAdoptFromDetail").postValue(true)
                            }
                            result.error?.takeIf { result.hasError() }?.let { err ->
                                err.toast?.let { showToast(ac, it) }
                                LogUtils.error(
                                    "CommentDetailFragment",
                                    "forumAcceptFeedback error:" + err.message + " code:" + err.code
                                )
                            }
                        }
                    }
                )
            }
        }

        // Taps within 600 ms are ignored. Otherwise a LikeComment action carrying the comment's
        // current like state goes through real-name verification, and a like click is reported.
        override fun deleteComment(dto: CommentUiDto) {
            if (FastClickUtils.isFastClickWithin(600L)) {
                return
            }
            val bean = dto.commentDto
            requestRealNameVerify(
                ForumActionHolder(
                    ActionWithLoginType.LikeComment,
                    ActionWithLoginContent(
                        tid = dto.tid,
                        commentId = bean.id,
                        likeType = bean.isMyLike,
                        avatarUrl = bean.avatar ?: "",
                        userType = bean.designationTypeIcon ?: 0
                    )
                )
            )
            viewModel.reportLikeClick(
                dto.tid,
                "reply_dialog",
                bean.id,
                fromTid,
                fromPos
            )
        }
    }

    /**
     * Toggles the reply's pinned flag. The toast is chosen from the old value: the pin hint if it
     * was unpinned, the unpin hint otherwise.
     */
    override fun onCommentTopChanged(
        commentDto: ForumCommentItemBean?,
        replyTopDto: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        if (replyTopDto == null) {
            return
        }
        val isTop = replyTopDto.isIsTop
        val pos = findReplyIndex(replyTopDto)
        val replyEntity = items[pos] as? CommentReplyEntity ?: return
        replyEntity.topReplyDtoBean.isIsTop = !isTop
        showToast(
            null,
            ResourceUtils.getString2(
                if (!isTop) R.string.space_forum_comment_operation_top_event_hint
                else R.string.space_forum_comment_operation_cancel_top_event_hint
            )
        )
        // Unpinning only clears the flag; the row stays where it is.
        if (isTop) {
            return
        }

        // 移动到第一项
        // 找到索引NO.0的对象，排除头部信息，且在最新回复数之后
        val moveStartIndex = items.indexOfFirst { it is ReplyNumDto }
        if (!isValidIndex(moveStartIndex, items)) {
            return
        }
        val realStartIndex = moveStartIndex + 1
        items.removeAt(pos)
        adapter.notifyItemRemoved(pos)
        items.add(realStartIndex, replyEntity)
        adapter.notifyItemInserted(realStartIndex)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        // scrollToComment only acts while pendingScroll is still true, so after the first located
        // scroll this call does nothing.
        scrollToComment(replyTopDto.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A missing argument bundle or key leaves commentId as "".
            bundle.getString("comment_id")?.let { commentId = it }
        }
        // Built here so that every later use of the lateinit field finds it set.
        commentExposure = CommentExposure("reply_dialog", sourceType, fromPos, fromTid)
    }

    override fun onResume() {
        super.onResume()
        recyclerView?.let {
            commentExposure.onResume(it)
        }
    }

    override fun onPause() {
        super.onPause()
        commentExposure.onPause()
    }

    override fun onDestroyView() {
        // Only after a publish does closing this view close its host. The host is the fragment
        // tagged "CommentDetailFragment" when this was opened from the comment list, or otherwise
        // the activity if it is a CommentHost.
        if (fromCommentListFragment && published) {
            val fragment =
                fragmentManager?.findFragmentByTag("CommentDetailFragment")
            (fragment as? CommentBaseFragment.CommentHost)?.dismissHost()
        } else if (activity is CommentBaseFragment.CommentHost && published) {
            (activity as CommentBaseFragment.CommentHost).dismissHost()
        }
        super.onDestroyView()
    }

    // 定位到指定回复并高亮，只处理第一次
    private fun scrollToComment(replyId: String) {
        // One-shot: pendingScroll is cleared even when no reply matches the id, so a second call
        // never scrolls.
        if (replyId.isNotEmpty() && pendingScroll) {
            pendingScroll = false
            val index = items.indexOfFirst { it is CommentReplyEntity && it.topReplyDtoBean.id == replyId }
            if (isValidIndex(index, items)) {
                (items[index] as? CommentReplyEntity)?.isLocation = true
                adapter.notifyItemChanged(index)
                recyclerView?.let { scrollToPositionDelayed(it, index) }
                // After 1150 ms CommentNotifyRunnable receives the fragment and the same index.
                recyclerView?.postDelayed(CommentNotifyRunnable(this, index), 1150)
            }
        }
    }

    /** The page type the next reply load reports: "1" for the first load, "2" for later pages. */
    private var refreshType = "2"

    private fun setRefreshTypeBegin(type: String) {
        refreshType = type
    }

    /**
     * Returns the current value and then resets it. For example, after setRefreshTypeBegin("1")
     * the first call returns "1" and the next returns "2".
     */
    private fun takeRefreshType(): String = refreshType.also { refreshType = "2" }

    /** Long press on a comment or reply opens its more menu; managers also get delete or audit. */
    private fun showActionDialog(
        comment: ForumCommentItemBean? = null,
        reply: ForumCommentItemBean.TopReplyDtosBean? = null,
        canManage: Boolean,
    ) {
        showMoreMenu(this, comment, reply, canManage)
    }

    /**
     * Both return the live list and adapter, so changes made by callers appear in this fragment.
     */
    internal fun dataList(): ArrayList<Any> = items

    internal fun listAdapter(): MultiTypeAdapter = adapter

    /** Inserts the middle page's replies where the banner stood. */
    internal fun updateTopReplyList(replies: List<ForumCommentItemBean.TopReplyDtosBean>, index: Int) {
        addTopReplies(index, replies, false)
    }

    /**
     * Reply ids in publishedReplyIds are skipped. Each kept reply gets the current canDtoBean.
     * Only the reply at position 0 of the incoming list can become TOP, and only when inserting at
     * index 0 or when firstAsTop is set. If that first reply is skipped, no added row is TOP.
     */
    private fun addTopReplies(
        index: Int,
        replies: List<ForumCommentItemBean.TopReplyDtosBean>,
        firstAsTop: Boolean
    ) {
        val replyEntities = ArrayList<CommentReplyEntity>()
        replies.forEachIndexed { i, bean ->
            if (!publishedReplyIds.contains(bean.id)) {
                bean.setCanDtoBean(canDtoBean)
                val listPos = if (i == 0 && index == 0 || i == 0 && firstAsTop) ListPos.TOP else ListPos.MIDDLE
                replyEntities.add(CommentReplyEntity(tid = tid, listPos = listPos, topReplyDtoBean = bean))
            }
        }
        // Nothing is inserted if index lies outside the list. The rows after the insert are
        // redrawn so their positions update, and the footer is reset either way.
        if (isValidInsertIndex(items, index)) {
            items.addAll(index, replyEntities)
            adapter.notifyItemRangeInserted(index, replyEntities.size)
            adapter.notifyItemRangeChanged(index + replyEntities.size, items.size - index - replyEntities.size)
        }
        footer?.showLoadedState()
    }

    /**
     * Needs both header rows. For example, count 6 is written to the comment row and the count
     * row, and rows 0 and 1 are redrawn.
     */
    private fun updateReplyCount(count: Int) {
        if (!isValidIndex(replyCountIndex, items)) {
            return
        }
        (items[0] as? CommentUiDto)?.commentDto?.replyNum = count
        (items[replyCountIndex] as? ReplyNumDto)?.replyNum = count
        adapter.notifyItemRangeChanged(0, 2)
    }

    // 返回 true 表示没有找到要删除的回复
    private fun removeReply(item: ActionDto): Boolean {
        // Returns true without doing anything when no row matches the action.
        val pos = findItemIndex(item)
        if (!isValidIndex(pos, items)) {
            return true
        }

        val channel = LiveDataBus.get().channel("ReplyListDelReply")
        val replyEntity = items[pos] as? CommentReplyEntity
        // The posted event is tagged with the reply's parent comment id, or "" if the row is not a
        // reply.
        item.fromCommentId = replyEntity?.topReplyDtoBean?.commentId ?: ""
        item.fromTid = tid
        channel.postValue(item)
        items.removeAt(pos)
        adapter.notifyItemRemoved(pos)
        // 删除的是第一条回复时，下一条回复改为顶部位置
        if (pos == replyInsertIndex && isValidIndex(pos, items) && items[pos] is CommentReplyEntity) {
            (items[pos] as? CommentReplyEntity)?.listPos = ListPos.TOP
            adapter.notifyItemChanged(pos)
        }
        adapter.notifyItemRangeChanged(pos, items.size - pos)

        // The count is derived from the comment row. For example, replyNum 5 becomes 4.
        if (isValidIndex(0, items)) {
            (items[0] as? CommentUiDto)?.commentDto?.let {
                updateReplyCount(it.replyNum - 1)
            }
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only on a foldable device in multi-window landscape, the refresh task runs 200 ms after
        // the change. Any exception from posting it is only logged.
        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isInMultiLandscapeApps()) {
            try {
                binding?.root?.postDelayed(CommentDetailRefreshTask(this), 200)
            } catch (e: Exception) {
                LogUtils.error("CommentDetailFragment", "onConfigurationChanged e ${e.message}")
            }
        }
    }

    @ReflectionMethod
    override fun verifyRealName(actionWithLoginDto: ForumActionHolder) {
        super.verifyRealName(actionWithLoginDto)
    }

    /**
     * Matches only the row for this fragment's commentId that is still highlighted. With no such
     * row, nothing is redrawn.
     */
    private fun clearCommentHighlight() {
        val index = items.indexOfFirst {
            it is CommentUiDto && it.commentDto.id == commentId && it.isLocation
        }
        if (isValidIndex(index, items)) {
            (items[index] as? CommentUiDto)?.isLocation = false
            adapter.notifyItemChanged(index)
        }
    }

    /** A located reply's pages go through the view model's locationReply, whose observer rebuilds the list. */
    private fun showLocationReplies(bean: ForumLocationReplyServerBean) {
        // Setting value directly has to happen on the main thread, and it hands the bean to the
        // locationReply observer registered in loadData.
        viewModel.locationReply.value = bean
    }

    companion object {
        /** The located comment's highlight goes off again (its row is redrawn). */
        @JvmStatic
        fun clearHighlight(fragment: CommentDetailFragment) = fragment.clearCommentHighlight()

        /** The retry: the comment and its replies load again from page 1. */
        @JvmStatic
        fun requestComments(binding: SpaceForumCommentListFragmentLayoutBinding, fragment: CommentDetailFragment) =
            fragment.refreshData()

        /** A located reply's pages arrived; the Java function caller reads Unit back. */
        @JvmStatic
        fun handleLocationReplies(fragment: CommentDetailFragment, bean: ForumLocationReplyServerBean): Any {
            // The bean is set synchronously, and Unit is returned as the result value.
            fragment.showLocationReplies(bean)
            return Unit
        }
    }

    /**
     * Each fragment created here gets an empty "locationId" and isInputMode false. The other
     * arguments are copied as given.
     */
    object Factory {
        fun create(
            tid: String,
            commentId: String,
            fixedMode: Int = 0,
            sourceType: InterActionSourceType,
            fromPosition: String,
            fromTid: String,
            fromCommentListFragment: Boolean = false,
            canTopComment: Boolean,
            postType: Int
        ): CommentDetailFragment {
            val fragment = CommentDetailFragment()
            val bundle = Bundle()
            bundle.putString("tid", tid)
            bundle.putString("comment_id", commentId)
            bundle.putString("locationId", "")
            bundle.putInt("fixedMode", fixedMode)
            bundle.putBoolean("isInputMode", false)
            bundle.putSerializable("sourceType", sourceType)
            bundle.putString("fromPos", fromPosition)
            bundle.putString("fromTid", fromTid)
            bundle.putBoolean("fromComListFragment", fromCommentListFragment)
            bundle.putBoolean("canTopComment", canTopComment)
            bundle.putInt("postType", postType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
