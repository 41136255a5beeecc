package com.vivo.space.forum.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.databinding.SpaceForumActivityForumPostDetailListBinding
import com.vivo.space.forum.detail.admin.operation.AdminDialogHelper
import com.vivo.space.forum.detail.admin.operation.AdminOperationViewModel
import com.vivo.space.forum.detail.admin.operation.observeAdminOperationUiEvent
import com.vivo.space.forum.detail.admin.operation.observeViewModelState
import com.vivo.space.forum.detail.admin.operation.openAppealPage
import com.vivo.space.forum.detail.admin.operation.registerResultLaunchers
import com.vivo.space.forum.detail.admin.operation.sharePost
import com.vivo.space.forum.detail.back.BackBubbleHelper
import com.vivo.space.forum.detail.back.BackViewModel
import com.vivo.space.forum.detail.bottombar.BottomBarViewModel
import com.vivo.space.forum.detail.bottombar.initBottomBar
import com.vivo.space.forum.detail.bottombar.observeBottomBarEvents
import com.vivo.space.forum.detail.comment.CommentViewModel
import com.vivo.space.forum.detail.comment.PaginationViewModel
import com.vivo.space.forum.detail.comment.initObservers
import com.vivo.space.forum.detail.comment.observeCommentEvents
import com.vivo.space.forum.detail.core.CommentListView
import com.vivo.space.forum.detail.core.DialogViewModel
import com.vivo.space.forum.detail.core.PostDetailTrackHelper
import com.vivo.space.forum.detail.core.PostDetailViewModel
import com.vivo.space.forum.detail.core.observeLivePhotoModes
import com.vivo.space.forum.detail.core.observeUiEvent
import com.vivo.space.forum.detail.core.observeUiState
import com.vivo.space.forum.detail.core.redirectIfOldThread
import com.vivo.space.forum.detail.core.setupRecyclerView
import com.vivo.space.forum.detail.core.startEmptyCountdown
import com.vivo.space.forum.detail.dialog.observeDialogEvents
import com.vivo.space.forum.detail.input.InputViewModel
import com.vivo.space.forum.detail.input.observeInputEvents
import com.vivo.space.forum.detail.input.setupInputView
import com.vivo.space.forum.detail.interaction.DoubleLikeHandler
import com.vivo.space.forum.detail.interaction.InteractionViewModel
import com.vivo.space.forum.detail.interaction.observeInteractionEvents
import com.vivo.space.forum.detail.interaction.observeInteractionLiveData
import com.vivo.space.forum.detail.interaction.showLikeArticleLogin
import com.vivo.space.forum.detail.interaction.showLikeGuideAnimation
import com.vivo.space.forum.detail.question.QuestionViewModel
import com.vivo.space.forum.detail.question.observeViewModel
import com.vivo.space.forum.detail.scroll.ScrollViewModel
import com.vivo.space.forum.detail.scroll.observeScrollEvents
import com.vivo.space.forum.detail.titlebar.TitleBarViewModel
import com.vivo.space.forum.detail.titlebar.initTitleBar
import com.vivo.space.forum.detail.titlebar.observeTitleBarEvents
import com.vivo.space.forum.detail.vote.VoteViewModel
import com.vivo.space.forum.detail.vote.observeVoteEvents
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.entity.PostAbNormalEvent
import com.vivo.space.forum.utils.PostDetailActionHelper
import com.vivo.space.forum.activity.fragment.ActionWithLoginContent
import com.vivo.space.forum.activity.fragment.ActionWithLoginType
import com.vivo.space.forum.activity.fragment.ForumActionHolder
import com.vivo.space.forum.detail.interaction.handleActionWithLogin
import com.vivo.space.lib.utils.ReflectionMethod
import app.realname.RealNameVerifier
import com.vivo.space.forum.share.fragment.ShareTextFragment
import com.vivo.space.forum.share.utils.ShareTextUtils
import com.torviria.widget.dialog.VDialog
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel
import android.view.View
import android.widget.PopupMenu
import account2.LoginHelper
import app.stats.VivoDataReportUtils
import app.ui.FastClickUtils
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.ForumPostDetailGoodsListFragment
import com.vivo.space.forum.detail.comment.CommentType
import com.vivo.space.forum.detail.core.handleJumpUrl
import com.vivo.space.forum.detail.input.handleImagePickerResult
import com.vivo.space.forum.detail.input.resetInputLayout
import com.vivo.space.forum.detail.input.startReply
import com.vivo.space.forum.detail.interaction.openImagePreview
import com.vivo.space.forum.detail.interaction.openVideoPreview
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumQuestionStatus
import com.vivo.space.forum.entity.ForumReplyListBean
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import com.vivo.space.forum.view.ForumViewUtils
import forum.delegate.ForumPostDetailCommentNumDto
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsListItemDto
import com.vivo.space.forum.viewholder.PostDetailRelatePostItemViewBinder
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto
import forum.delegate.ForumPostVideoItem
import java.lang.ref.WeakReference
import route.RouterHelper

/**
 * Post detail screen (route /forum/forumPostDetail). The page holds the router extras, the view
 * binding and one view model per area; each area's views are set up and observed by its extension
 * functions under com.vivo.space.forum.detail.
 */
class ForumPostDetailListActivity : ForumBaseActivity(), ForumStringResultCallback, ForumPostDetailAdapterBinding,
    ShareTextUtils.ShareTextEditHost {

    companion object {
        const val DEFAULT_FLAG = 0
        const val INIT_MARKER = 0

        // The page's actions as the Java click and result dispatchers call them.

        /** The title's back-to-home: the forum base decides where back leads. */
        @JvmStatic
        fun onBackToHome(activity: ForumPostDetailListActivity) = activity.setTiTleBackToHome()

        /** The post is loaded again (as after a vote), the list bean no longer used. */
        @JvmStatic
        fun reloadPostDetail(activity: ForumPostDetailListActivity) =
            activity.postDetailViewModel.loadPostDetailWithPreCache(activity.tid, null, 0, activity.pageSource)

        @JvmStatic
        fun showLikeGuideAnimation(activity: ForumPostDetailListActivity) = activity.showLikeGuideAnimation()

        /** The rows on screen are reported again. */
        @JvmStatic
        fun refreshExposure(activity: ForumPostDetailListActivity) = activity.trackHelper.track("1")

        /** The comment image picker's result. */
        @JvmStatic
        fun onImagePickResult(activity: ForumPostDetailListActivity, result: ActivityResult) =
            activity.handleImagePickerResult(result)

        /** The comment's hot mark is switched (the Java function caller reads Unit back). */
        @JvmStatic
        fun updateHotComment(activity: ForumPostDetailListActivity, bean: ForumCommentItemBean): Any {
            activity.commentViewModel.requestHotComment(bean, activity.tid)
            return Unit
        }

        /** A touch on the page's cover puts the input (keyboard and panel) away while it is active. */
        @JvmStatic
        fun hideBottomBarIfVisible(activity: ForumPostDetailListActivity) {
            if (activity.binding.smartInputView.isInputActive()) {
                activity.resetInputLayout()
            }
        }

        /** A page of a comment's replies goes under its comment (the Java function caller reads Unit back). */
        @JvmStatic
        fun handleNextReplyPage(activity: ForumPostDetailListActivity, page: ForumReplyListBean): Any {
            activity.paginationViewModel.onReplyPageLoaded(activity.tid, page)
            return Unit
        }

        /** The real-name check passed for a like of the post: the page's like action runs. */
        @JvmStatic
        fun loadComments(activity: ForumPostDetailListActivity, like: DoLikeBean) {
            val author = activity.postDetailViewModel.uiStateFlow.value.data?.bean?.author
            val content = ActionWithLoginContent(
                like.tid, likeType = like.isLike, avatarUrl = author?.avatar ?: "", userType = author?.designationTypeIcon ?: 0
            )
            activity.handleActionWithLogin(ForumActionHolder(ActionWithLoginType.LikeArticle, content))
        }

        /** A login-guarded action whose check has passed. */
        @JvmStatic
        fun handleActionResult(holder: ForumActionHolder, activity: ForumPostDetailListActivity) =
            activity.handleActionWithLogin(holder)
    }

    // Router extras, filled by ForumPostDetailListActivity$$ARouter$$Autowired.
    var pageSource: Int = 0
    var pageId: String? = null
    var tid: String = ""
    var postTypeDto: Int = 0
    var doFollow: String? = null
    var openDialog: Int = 0
    var openModel: Int = 0
    var gotoThreadComment: Boolean = false
    var gotoCommentFromDL: String? = null
    var locationCommentId: String? = null
    var locationReplyId: String? = null
    var needShowNotify: Boolean = false
    var needShowPersonUpgrade: Boolean = false
    var isMessageDetailJump: Boolean = false
    var fromFollowFragmentIndex: Int = -1
    var isShowSnackbar: Boolean = false
    var postListBean: ForumPostListBean? = null

    // Preview mode and its redirect target. The route carries no extras for them, so a normal
    // open keeps these defaults and the abnormal-post handling runs as for any post.
    var isPreview: Boolean = false
    var previewFlag: String? = null
    var redirectUrl: String? = null
    var redirectTag: String? = null

    /** Key of the comment a reply is pending for; empty when none is. */
    var pendingKey: String = ""

    /** Whether the keyboard or the emoji panel showed when the input was last put away. */
    var keyboardWasShown: Boolean = false
    var panelWasShown: Boolean = false

    /** The delayed hint (posted for 5 s after the detail loads); removed in onDestroy. */
    var hintRunnable: Runnable? = null
    var hintScheduled: Boolean = false

    /** Live photo sound and auto-play choices, as the image preview last published them. */
    var isLivePhotoSilentMode: Boolean = true
    var isLivePhotoAutoPlay: Boolean = true

    /** The question's status timeline dialog and the layout its rows go into; built on demand. */
    var questionStatusDialog: android.app.Dialog? = null
    var questionDialogLayout: android.widget.LinearLayout? = null

    lateinit var binding: SpaceForumActivityForumPostDetailListBinding

    /** Delayed work reads the page through this reference, so it never outlives the page. */
    val weakRef = WeakReference(this)

    // Edit, move and top pages, registered in registerResultLaunchers; an OK result refreshes.
    var editLauncher: ActivityResultLauncher<Intent>? = null
    var moveLauncher: ActivityResultLauncher<Intent>? = null
    var topLauncher: ActivityResultLauncher<Intent>? = null

    /** The detail list's rows, which the area view models change and the list adapter shows. */
    val commentListView = CommentListView()

    /** The detail list's adapter; it shows [commentListView]'s rows. */
    val adapter = MultiTypeAdapter(commentListView.items)

    /** The list's rows as the page's own handlers read them: [commentListView]'s items. */
    val items: MutableList<Any>
        get() = commentListView.items

    /** The list's load-more footer: reaching the end or tapping it asks for the next comments. */
    lateinit var loadMoreFooter: ForumLoadMoreFooter

    /** The page's operation sheet, share dialogs and comment dialogs; built in onCreate. */
    lateinit var actionHelper: PostDetailActionHelper

    /** The moderator dialog on show; closed on refresh and in onDestroy. */
    val dialogHelper = AdminDialogHelper()

    /** Reports the list's rows as they come into view; bound to the list in setupRecyclerView. */
    val trackHelper by lazy { PostDetailTrackHelper(this) }

    /** Shows the bottom interaction bar as the list scrolls. */
    val scrollListener = ForumPostDetailScrollListener(this)

    /** The adopt dialog a reply row's adopt action shows. */
    var actionDialog: com.torviria.widget.dialog.u_2? = null

    /** The "edit again" dialog of an image-text post; one at a time. */
    var shareDialog: VDialog? = null

    /** The back icon's bubble and the upgrade dialog. */
    val backBubbleHelper by lazy { BackBubbleHelper(this) }

    /** The post content the comment pages were last loaded for. */
    var currentPostContent: PostDetailViewModel.PostContent? = null

    /** The abnormal post's author, whose page the empty page's countdown opens. */
    var authorInfo: PostAbNormalEvent? = null

    /** Counts down to the author's page when the post is gone; built in onCreate. */
    var emptyCountdown: CountDownTimer? = null

    val postDetailViewModel by viewModels<PostDetailViewModel>()
    val commentViewModel by viewModels<CommentViewModel>()
    val paginationViewModel by viewModels<PaginationViewModel>()
    val bottomBarViewModel by viewModels<BottomBarViewModel>()
    val inputViewModel by viewModels<InputViewModel>()
    val interactionViewModel by viewModels<InteractionViewModel>()
    val questionViewModel by viewModels<QuestionViewModel>()
    val scrollViewModel by viewModels<ScrollViewModel>()
    val titleBarViewModel by viewModels<TitleBarViewModel>()
    val voteViewModel by viewModels<VoteViewModel>()
    val operationViewModel by viewModels<PostDetailOperationViewModel>()
    val adminOperator by viewModels<AdminOperationViewModel>()
    val dialogViewModel by viewModels<DialogViewModel>()
    val backViewModel by viewModels<BackViewModel>()
    val interActionViewModel by viewModels<InterActionViewModel>()

    /** Double taps on the post's text: the first likes the post, a burst is reported as one. */
    val doubleLikeHandler by lazy {
        DoubleLikeHandler(
            commentListView,
            { bottomBarViewModel.state.value.item },
            interActionViewModel,
            weakRef,
            lifecycleScope
        ) { id, _, isPostLiked, shouldReport ->
            showLikeArticleLogin(id.orEmpty(), isPostLiked, true, !shouldReport)
        }.also { it.observeLikeCount() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouterHelper.inject(this)
        binding = SpaceForumActivityForumPostDetailListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Old threads open as a web page and this page finishes.
        redirectIfOldThread(this)
        if (isFinishing) return
        setupRecyclerView(this)
        loadMoreFooter = ForumLoadMoreFooter(this, binding.list) {
            val allowComment = postDetailViewModel.uiStateFlow.value.data?.bean?.allowComment ?: 1
            paginationViewModel.loadNextCommentPage(tid, allowComment != 0)
        }

        // Every area reads the one post detail state (the bottom bar binds it in initBottomBar,
        // the title bar in initTitleBar).
        val detailState = postDetailViewModel.uiStateFlow
        commentViewModel.setPostDetailState(detailState)
        adminOperator.setDetailState(detailState)
        dialogViewModel.setStateFlow(detailState)

        registerResultLaunchers()
        actionHelper = PostDetailActionHelper(this, tid, this)
        lifecycle.addObserver(actionHelper)
        initTitleBar()
        initBottomBar()
        setupInputView()
        startEmptyCountdown(this)

        observeUiState(this)
        observeUiEvent(this)
        observeLivePhotoModes(this)
        initObservers()
        observeCommentEvents()
        observeBottomBarEvents()
        observeInputEvents()
        observeInteractionLiveData()
        observeInteractionEvents()
        observeViewModel()
        observeScrollEvents()
        observeTitleBarEvents()
        observeVoteEvents()
        observeViewModelState()
        observeAdminOperationUiEvent()
        observeDialogEvents()

        // The list bean from the feed renders at once where it can; the full detail follows.
        postDetailViewModel.loadPostDetailWithPreCache(tid, postListBean, 0, pageSource)
    }

    /** The post is abnormal: its author is kept for the empty page's countdown and button. */
    fun showAbNormal(event: PostAbNormalEvent) {
        authorInfo = event
    }

    /** Reloads the question's status log, as after an answer is adopted from the comment sheet. */
    fun refreshQuestionStatus() {
        questionViewModel.getQuestionStatusLog(tid)
    }

    // The list's rows call the page through ForumPostDetailAdapterBinding.

    override fun onItemAction(entity: ForumPostShowImageEntity?, view: View?) {
        entity?.let { openImagePreview(it, view) }
    }

    override fun onItemMenu(entity: ForumPostShowImageEntity?) {
        entity?.let { openImagePreview(it, null) }
    }

    override fun handleImageItem(item: ForumPostShowImageEntity?) {
        item?.let { openImagePreview(it, null) }
    }

    override fun onDataLoaded(forumPostVideoItem: ForumPostVideoItem?) {
        forumPostVideoItem?.let { openVideoPreview(it) }
    }

    /** A comment's reply action (1) opens the input as a reply to it; 2 and 3 need nothing here. */
    override fun onCommentActionClick(uiDto: CommentUiDto, actionType: Int) {
        if (actionType != 2 && actionType != 3) {
            val comment = uiDto.commentDto
            startReply(CommentType.REPLY_TO_COMMENT, uiDto.tid, comment.id ?: "", comment)
        }
    }

    /** The comment's adopt button: after the dialog confirms, the comment at [position] is adopted. */
    override fun notifyItemChanged2(position: Int, payload: Int) {
        val wrapper = when (val row = items.getOrNull(payload)) {
            is CommentUiDto -> row
            else -> return
        }
        ForumViewUtils.showAdoptDialog(this) {
            commentViewModel.adoptComment(wrapper, tid, position, payload) {
                commentListView.markAllItemsNotAcceptable()
            }
        }
    }

    override fun onCommentUserClick(bean: ForumCommentItemBean, tid: String) {
        ForumRouterHelper.openPersonalPage(this, bean.openId)
    }

    /** A long press on a comment offers to delete it when the user may delete or audit it. */
    override fun isCommentFolded(uiDto: CommentUiDto): Boolean {
        val comment = uiDto.commentDto
        if (comment.isCanDel || comment.isCanAudit) {
            actionHelper.showDeleteCommentDialog(comment, null)
        }
        return true
    }

    /** The comment's like button: liked or unliked once the user is logged in. */
    override fun deleteComment(uiDto: CommentUiDto) {
        if (FastClickUtils.isFastClickWithin(600L)) return
        LoginHelper.getInstance().runWithoutTag(this, this, "likeComment", uiDto)
    }

    /** Run by the login step for [deleteComment]; the comment's state before the tap decides. */
    fun likeComment(uiDto: CommentUiDto) {
        val comment = uiDto.commentDto
        interactionViewModel.requestCommentLike(
            uiDto.tid, comment.isMyLike, comment.id ?: "", comment.avatar ?: "", comment.designationTypeIcon ?: 0
        )
    }

    /**
     * A reply row came into view (first bound, or shown by the comment exposure): reported with
     * the comment exposure's event and fields, the reply's own id as comment_id.
     */
    fun reportCommentClick(reply: CommentReplyEntity) {
        val dto = reply.topReplyDtoBean
        val data: HashMap<String, String?> = hashMapOf(
            "tid" to reply.tid,
            "comment_id" to dto.id,
            "from_position" to "0",
            "from_tid" to tid,
            "comment_pos" to "list",
            "medal_name" to (dto.medalName ?: ""),
            "image_counts" to (if (dto.imageDtos.isNullOrEmpty()) "0" else "1")
        )
        VivoDataReportUtils.reportTraceImmediateEvent(1, "009|012|02|077", data)
    }

    /** The comment header's tabs: 1 shows the comments, 2 the related posts. */
    override fun onPageSelected(position: Int) {
        val header = items.indexOfFirst { it is ForumPostDetailCommentNumDto }
        if (header < 0) return
        (items[header] as ForumPostDetailCommentNumDto).posType = position
        adapter.notifyItemChanged(header)
        val target = if (position == 2) {
            items.indexOfFirst { it is PostDetailRelatePostItemViewBinder.RelatePostItem }
        } else {
            header
        }
        if (target >= 0) binding.list.scrollToPosition(target)
    }

    override fun onRefresh() {
        val allowComment = postDetailViewModel.uiStateFlow.value.data?.bean?.allowComment ?: 1
        paginationViewModel.reloadComments(tid, allowComment != 0)
    }

    /** The comment header's input: starts a comment on the post [message] names. */
    override fun showMessage(message: String?) {
        val topicId = if (message.isNullOrEmpty()) tid else message
        startReply(CommentType.ARTICLE_COMMENT, topicId, topicId)
    }

    /** The sort menu: hot ("2") or newest ("1"); a pick reloads the comments in that order. */
    override fun bindTextView(textView: SpaceTextView?, anchor: View?) {
        val menu = PopupMenu(this, anchor ?: textView ?: return)
        menu.menu.add(0, 2, 0, R.string.space_forum_hot)
        menu.menu.add(0, 1, 1, R.string.space_forum_new)
        menu.setOnMenuItemClickListener { item ->
            textView?.text = item.title
            val allowComment = postDetailViewModel.uiStateFlow.value.data?.bean?.allowComment ?: 1
            paginationViewModel.reloadComments(tid, allowComment != 0, item.itemId.toString())
            true
        }
        menu.show()
    }

    /**
     * A picture's tap brings the picture's tag, the post's tid (ImageWrapperHandler, ImageGroupHandler):
     * no link to open, so the tap goes on to open the picture, as the preview's page answers too.
     */
    override fun dispatchQuery(url: String?): Boolean = false

    override fun accept(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        handleJumpUrl(this, url)
        return true
    }

    override fun onAddChanged(position: Int, determine: Boolean, status: ForumQuestionStatus?) {
        status?.let { questionViewModel.onFixedClick(position, determine, it, tid) }
    }

    override fun onSureConfirmed(status: ForumQuestionStatus?) {
        status?.let { questionViewModel.onGoToAddInfo(it) }
    }

    override fun onResolved(position: Int, status: ForumQuestionStatus?) {
        status?.let { questionViewModel.onCheckProgress(position, it) }
    }

    override fun onGoodsItemSelected(position: Int, tid: String?, spuId: String?, skuId: String?, goodsPos: Int, goodsStyle: Int) {
        VivoDataReportUtils.reportTraceImmediateEvent(
            1, "009|010|01|077", hashMapOf(
                "tid" to (tid ?: ""), "style" to goodsStyle.toString(), "spu_id" to (spuId ?: ""),
                "sku_id" to (skuId ?: ""), "position" to position.toString(), "from_position" to "",
                "from_tid" to this.tid
            )
        )
    }

    override fun onGoodsItemClick(tid: String?, itemDto: ForumPostDetailGoodsListItemDto?) {
        ForumPostDetailGoodsListFragment.Factory.newInstance(itemDto, tid ?: this.tid, "")
            .show(supportFragmentManager, "ForumPostDetailGoodsListFragment")
    }

    override fun onVoteSelected(voteDto: VoteDto?, action: String?) {
        voteDto?.let { VoteViewModel.reportVoteClick(it, action, null) }
    }

    override fun onVoteSubmitted(voteDto: VoteDto?) {
        voteDto ?: return
        LoginHelper.getInstance().runWithoutTag(this, this, "vote", VoteLoginBean(voteDto, false))
    }

    /** Cancelling a vote asks first; VoteDialogConfirmListener then votes through the login step. */
    override fun onVoteCancelled(voteDto: VoteDto?) {
        voteDto ?: return
        SpaceVDialogBuilder(this, -3).apply {
            setTitle(R.string.space_forum_cancel_vote_hint)
            setPositiveButton(R.string.space_forum_sure, VoteDialogConfirmListener(this@ForumPostDetailListActivity, voteDto))
            setNegativeButton(R.string.space_forum_exit) { dialog, _ -> dialog?.dismiss() }
        }.create()?.show()
    }

    /** The check-failed sheet's appeal button: the post's appeal page opens. */
    fun onAppeal() = openAppealPage()

    /** The check-failed sheet's modify button: the post opens in its edit screen. */
    fun onCheckFailedConfirmed() = sharePost()

    /** Run by the login step for a vote or its cancellation. */
    fun vote(bean: VoteLoginBean) {
        voteViewModel.requestVote(VoteLoginDto(bean.voteDto, bean.cancel))
    }

    /**
     * The author layouts' follow button (title bar and rows), after the real-name check, with the
     * author's open id: onSuccess follows, onFailure unfollows.
     */
    override fun onSuccess(str: String?) {
        if (!str.isNullOrEmpty()) interactionViewModel.requestFollow(true, str)
    }

    override fun onFailure(str: String?) {
        if (!str.isNullOrEmpty()) interactionViewModel.requestFollow(false, str)
    }

    override fun onLike(tid: String, isLiked: Boolean) {
        interactionViewModel.requestArticleLikeForSuggest(tid, items, isLiked)
    }

    /** While the post shows for review, its rows leave author, labels and images inert. */
    override fun isAdoptTipsVisible(): Boolean = isPreview

    /** Adoption (the adopt button and the adopted mark) applies to question posts. */
    override fun isRelatePostVisible(): Boolean = postDetailViewModel.uiStateFlow.value.isQuestion

    override fun getTid2(): String = tid

    override fun getSource(): Int = pageSource

    /** The adopt tips' close icon removes the tips row. */
    override fun onAdoptTipsClick(pos: Int) {
        commentListView.deleteAdoptTips()
    }

    /**
     * Called by this name after login (see checkLoginThen): the action runs once the real-name
     * check passes.
     */
    @ReflectionMethod
    fun verifyRealName(holder: ForumActionHolder) {
        RealNameVerifier.getInstance().checkRealName(this, { handleActionWithLogin(holder) }, -1)
    }

    /** Replies to a reply: the input opens on it. */
    fun startReplyToReply(dto: ForumCommentItemBean.TopReplyDtosBean) {
        startReply(CommentType.REPLY_TO_REPLY, tid, dto.id.orEmpty(), commentData2 = dto)
    }

    /** The comment list loads again from its first page, as a pull to refresh does. */
    fun reloadCommentList() = onRefresh()

    /**
     * The move screen's result: the post now stands in the chosen zone and topic (an empty topic
     * id means no topic). The post bean is changed in place and published again, as the other
     * status updates do.
     */
    fun applyOperationEdit(moved: PostDetailOperationMoveActivity.UIBean) {
        postDetailViewModel.updateUiState {
            val post = data?.bean ?: return@updateUiState this
            val zone = post.forumZoneBean ?: com.vivo.space.common.bean.ForumBean()
            zone.forumId = moved.zoneId
            zone.name = moved.zoneName
            post.forumZoneBean = zone
            post.topics = if (moved.topicId.isEmpty()) {
                ArrayList()
            } else {
                arrayListOf(com.vivo.space.forum.entity.ForumPostDetailServerBean.DataBean.TopicsBean().apply {
                    topicId = moved.topicId.toLongOrNull()
                    topicName = moved.topicName
                })
            }
            copy(data = com.vivo.space.forum.detail.core.PostDetailData(post))
        }
    }

    /** An image-text post's edit asks first, through the page's dialog events. */
    override fun onShareTextEdit(bean: ShareTextFragment.ShareTextUIBean) {
        dialogViewModel.showShareText(bean)
    }

    override fun onDestroy() {
        emptyCountdown?.cancel()
        dialogHelper.dismissDialog()
        if (::binding.isInitialized) hintRunnable?.let { binding.root.removeCallbacks(it) }
        super.onDestroy()
    }
}
