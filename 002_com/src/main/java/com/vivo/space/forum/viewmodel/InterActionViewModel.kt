package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.viewmodel.commentVisible as commentVisibleRequest
import com.vivo.space.forum.viewmodel.delComment as delCommentRequest
import com.vivo.space.forum.viewmodel.doArticleLikeForSuggest as doArticleLikeForSuggestRequest
import com.vivo.space.forum.viewmodel.doVote as doVoteRequest
import com.vivo.space.forum.viewmodel.delReply as delReplyRequest
import com.vivo.space.forum.viewmodel.getRepliesLocationPage as repliesLocationPageRequest
import com.vivo.space.forum.viewmodel.topReply as topReplyRequest
import kotlin.jvm.internal.Ref
import android.content.Context
import android.os.SystemClock
import android.content.Intent
import com.vivo.space.component.commondata.BigImageObject
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.lib.base.BaseApplication
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.VoteLoginBean
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.CommentAndReplyPublishDto
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckCommentReportRequestBean
import com.vivo.space.forum.entity.ForumCheckReplyReportRequestBean
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.entity.ForumGetVoteIdBean
import com.vivo.space.forum.entity.ForumLocationReplyServerBean
import com.vivo.space.forum.entity.ForumNegativeFeedbackLabelReqBean
import com.vivo.space.forum.entity.ForumPositiveFeedbackLabelReqBean
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean
import com.vivo.space.forum.entity.ForumPostCommentsBean
import com.vivo.space.forum.entity.ForumPostCommentsRequestBean
import com.vivo.space.forum.entity.ForumPostLongGetVoteIdRequestBean
import com.vivo.space.forum.entity.ForumReplyListBean
import com.vivo.space.forum.entity.ReplyMiddlePage
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumPostListBaseViewHolder
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.lib.utils.LogUtils
import forum.delegate.CommentUiDto
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import app.dimen.ResourceUtils
import app.stats.VivoDataReportUtils

/**
 * Holds the comment, reply, vote and interaction state for post pages. Each request runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
class InterActionViewModel : ViewModel() {
    // 评论相关
    val commentPage = MutableLiveData<ForumPostCommentsBean?>()
    val commentMiddle = MutableLiveData<ForumPostCommentMiddleBean?>()
    val locationComments = MutableLiveData<ForumPostCommentsBean?>()
    val replyList = MutableLiveData<ForumReplyListBean?>()
    val locationReply = MutableLiveData<ForumLocationReplyServerBean?>()
    val replyMiddlePage = MutableLiveData<ReplyMiddlePage?>()
    val commentPublish = MutableLiveData<CommentAndReplyPublishDto?>()
    val replyPublish = MutableLiveData<CommentAndReplyPublishDto?>()

    // 用户和互动相关
    val followEvent = MutableLiveData<ActionDto?>()
    val fansEvent = MutableLiveData<ActionDto?>()
    val blockEvent = MutableLiveData<ActionDto?>()
    val likeEvent = MutableLiveData<ActionDto?>()
    val messageData = MutableLiveData<String?>()
    val favoriteEvent = MutableLiveData<ActionDto?>()
    val unlikeEvent = MutableLiveData<ActionDto?>()
    val dislikeEvent = MutableLiveData<ActionDto?>()
    val followUpdate = MutableLiveData<ActionDto?>()
    val authorFollowEvent = MutableLiveData<AuthorFollowEvent?>()

    // 其他相关数据
    val commentCount = MutableLiveData<Int>()
    /** The content id a negative feedback was sent for, once the server took it. */
    val commentId = MutableLiveData<String>()
    /** The card position a positive feedback was sent from, once the server took it. */
    val pageNumber = MutableLiveData<Int>()
    val voteData = MutableLiveData<VoteDto?>()
    val voteIdData = MutableLiveData<String?>()
    val latestVote = MutableLiveData<VoteDto?>()

    // 评论项数据
    val commentItem = MutableLiveData<ForumCommentItemBean?>()
    val topCommentItem = MutableLiveData<ForumCommentItemBean?>()
    val topReplyItem = MutableLiveData<ForumCommentItemBean.TopReplyDtosBean?>()
    /**
     * The LiveData instance can be replaced only inside this class. Its value can still be set by
     * any holder of the reference.
     */
    var commentIdData = MutableLiveData<String?>()
        private set
    var countMap = MutableLiveData<Map<String, Int>>()
        private set

    /**
     * Insertion order is kept, and adding an id that is already present changes neither the order
     * nor the size.
     */
    val selectedIds: LinkedHashSet<String> = LinkedHashSet<String>()
    /**
     * Iterates in insertion order. Putting an existing key replaces its value but keeps its place.
     */
    val idMap = LinkedHashMap<String, String>()

    /**
     * Written by every comment list request and by setCanTopComment. The last writer wins.
     */
    private var canTopComment: Boolean = false

    /**
     * Returns a new callback bound to this ViewModel on each call.
     */
    fun getBinder(): InterActionViewHolderCallback {
        return InterActionViewHolderCallback(this)
    }

    /**
     * Opens the image preview on the given images, at the clicked index. The view model holds no
     * activity, so the preview starts from the application as a new task.
     */
    fun previewImages(images: List<String>?, position: Int) {
        if (images.isNullOrEmpty()) return
        val context = BaseApplication.getInstance()
        context.startActivity(Intent(context, ForumImagePreViewActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("NO_SHOW_SAVE_IMAGE", false)
            putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", ArrayList(images.map { BigImageObject(it) }))
            putExtra("KEY_CLICK_IMAGE_INDEX", position)
        })
    }

    fun getLocationCommentPage(tid: String, locationId: String) {
        LogUtils.d(TAG, "getLocationCommentPage tid = " + tid + " locationId = " + locationId)
        // Captured before launch, so the reported duration includes the time waiting for the
        // coroutine to start.
        val startTime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            // The page request, its result and the load report run in the extension of the same
            // name, which takes the start time.
            getLocationCommentPage(tid, locationId, startTime)
        }
    }

    /**
     * An empty lastId is sent as is. The server decides what that means for paging.
     */
    fun getNextCommentsPage(pageIndex: Int, tid: String, commentId: String, lastId: String = "") {
        val startTime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            try {
                // On an exception commentPage is left unchanged, and only a failure trace with a
                // null code is sent.
                commentPage.setValue(requestCommentList(tid, pageIndex, commentId, lastId))
            } catch (e: Exception) {
                reportCommentResult(startTime, null, e.message, "2", "1")
            }
        }
    }

    fun getRepliesLocationPage(tid: String, commentId: String, locationId: String) {
        viewModelScope.launch {
            repliesLocationPageRequest(tid, commentId, locationId)
        }
    }

    fun getRepliesMiddlePage(
        pageIndex: Int, tid: String, commentId: String, replyId: String, lastId: String,
    ) {
        viewModelScope.launch {
            // Replies in the default order ("1"), as the reply pagination asks for them; the page
            // request and its result run in runRepliesMiddlePage.
            runRepliesMiddlePage(commentId, lastId, "1", pageIndex, tid)
        }
    }

    /**
     * pageType only labels the trace report. It is not sent with the reply request.
     */
    fun getRepliesNextPage(
        pageIndex: Int, tid: String, commentId: String, lastId: String, replyId: String = "",
        pageType: String = "2",
    ) {
        val startTime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            // Replies in the default order ("1"); the page request, its result and the load
            // report run in runRepliesNextPage.
            runRepliesNextPage(tid, commentId, pageType, "1", pageIndex, lastId, startTime)
        }
    }

    fun commentVisible(tid: String, commentId: String, replyId: String) {
        LogUtils.i(TAG,
            " commentVisible tid=" + tid + " commentId=" + commentId + " replyId=" + replyId)
        // An empty replyId marks the comment itself as visible. Any other value targets that reply
        // under the comment.
        if (replyId.isEmpty()) {
            viewModelScope.launch {
                commentVisibleRequest(tid, commentId, replyId)
            }
        } else {
            viewModelScope.launch {
                commentReplyVisible(tid, commentId, replyId)
            }
        }
    }

    // 删除评论
    fun delComment(tid: String, commentId: String, isCanDel: Boolean) {
        viewModelScope.launch {
            delCommentRequest(tid, commentId, isCanDel)
        }
    }

    fun delReply(tid: String, commentId: String, replyId: String, isCanDel: Boolean) {
        LogUtils.i(TAG,
            " delReply tid=" + tid + " commentId=" + commentId + " replyId=" + replyId +
                    " isCanDel=" + isCanDel)
        viewModelScope.launch {
            delReplyRequest(tid, commentId, replyId, isCanDel)
        }
    }

    fun hotComment(comment: ForumCommentItemBean, tid: String) {
        viewModelScope.launch {
            runHotComment(comment, tid)
        }
    }

    fun doArticleCollect(
        tid: String, isCollect: Boolean, dto: ActionDto?, holder: ForumPostListBaseViewHolder?,
        source: InterActionPageSource,
    ) {
        viewModelScope.launch {
            // The collect request, its event and the holder's update run in the extension of the
            // same name.
            doArticleCollect(tid, isCollect, dto, source, holder)
        }
    }

    fun publishComment(
        context: Context, tid: String, content: String,
        picked: PickedMedia?, mediaList: ArrayList<*>?,
    ) {
        val startTime = SystemClock.elapsedRealtime()
        val mediaCount = Ref.IntRef()
        val mediaSize = Ref.LongRef()
        // mediaList holds the mentioned users' ids; each is sent as an "atUserIds" part.
        val atList = mediaList?.map { MultipartBody.Part.createFormData("atUserIds", it.toString()) }.orEmpty()
        viewModelScope.launch {
            // The comment, its image compression, result and report run in runPublishComment,
            // which counts the media into these holders.
            runPublishComment(tid, content, picked, mediaCount, mediaSize, context, atList, startTime)
        }
    }

    fun doArticleLike(
        tid: String, isLike: Boolean, fromTid: String?, position: Int?,
        source: InterActionPageSource,
    ) {
        viewModelScope.launch {
            // The like request and its event run in the extension of the same name; without an
            // avatar no like toast is shown.
            doArticleLike(tid, isLike, source, "", null)
        }
    }

    fun publishReply(
        context: Context, tid: String, content: String,
        picked: PickedMedia?, commentId: String, replyId: String,
        parts: List<MultipartBody.Part>?,
    ) {
        val startTime = SystemClock.elapsedRealtime()
        val mediaCount = Ref.IntRef()
        val mediaSize = Ref.LongRef()
        viewModelScope.launch {
            // The reply, its image compression, result and report run in the extension of the
            // same name, which counts the media into these holders.
            publishReply(tid, content, commentId, replyId, picked, mediaCount, mediaSize, context,
                parts.orEmpty(), startTime)
        }
    }

    fun doArticleLikeForPostList(
        tid: String, isLike: Boolean, listener: ArticleLikeListener?, source: String,
    ) {
        viewModelScope.launch {
            // A post of the list is liked as an article (no unified content id); the request and
            // the listener's result run in the extension of the same name.
            doArticleLikeForPostList(null, tid, isLike, listener)
        }
    }

    fun likeArticleForPostList(
        tid: String, isLike: Boolean, listener: ArticleLikeListener?, uniteContentId: String?,
    ) {
        viewModelScope.launch {
            // With a unified content id the content is liked, otherwise the post by its tid.
            doArticleLikeForPostList(uniteContentId, tid, isLike, listener)
        }
    }

    fun doArticleLikeForSuggest(
        tid: String, isLike: Boolean, list: List<Any>, callback: IndexListener,
    ) {
        viewModelScope.launch {
            // The like request and the row update run in the extension of the same name.
            doArticleLikeForSuggestRequest(tid, isLike, list, callback)
        }
    }

    fun doCommentLike(
        position: Int, tid: String, commentId: String, fromTid: String?, isLike: Boolean,
    ) {
        viewModelScope.launch {
            // The like request and its event run in the extension of the same name; without an
            // avatar no like toast is shown.
            doCommentLike(tid, isLike, commentId, "", 0)
        }
    }

    fun doFollow(openId: String, isFollow: Boolean) {
        viewModelScope.launch {
            // The follow or unfollow request and its event run in the extension of the same name.
            doFollow(isFollow, openId)
        }
    }

    fun doNegativeFeedbackLabel(type: Int, tid: String, label: String) {
        viewModelScope.launch {
            // The content id, its author's open id and the feedback type go out in the extension.
            doNegativeFeedbackLabel1(tid, label, type, this@InterActionViewModel)
        }
    }

    fun doPositiveFeedbackLabel(labels: ArrayList<String?>?, type: Int) {
        // A null label list sends no request at all.
        if (labels != null) {
            viewModelScope.launch {
                // The labels are the tag ids; type is the position of the card they came from.
                doPositiveFeedbackLabel11(labels.mapNotNull { it?.toLongOrNull() }, this@InterActionViewModel, type)
            }
        }
    }

    fun doReplyLike(
        position: Int, tid: String, commentId: String, replyId: String, isLike: Boolean,
    ) {
        viewModelScope.launch {
            // The like request and its event run in doReplyLike1; without an avatar no like toast
            // is shown.
            doReplyLike1(tid, this@InterActionViewModel, isLike, replyId, "", 0)
        }
    }

    fun doVote(bean: VoteLoginBean) {
        viewModelScope.launch {
            // The vote request and its result run in the extension of the same name.
            doVoteRequest(bean)
        }
    }

    fun genVoteId() {
        viewModelScope.launch {
            try {
                val genVoteService = ForumKotlinApiService.ServiceFactory.createBbsService()
                val bean = ForumPostLongGetVoteIdRequestBean()
                val result: ForumGetVoteIdBean? = genVoteService.genVoteId(bean)
                // If result or its data is null, toString() yields the string "null", so this
                // LiveData never receives a real null here.
                voteIdData.setValue(result?.getData().toString())
            } catch (e: Exception) {
                // The toast is passed no context, and the error is also logged with its stack
                // trace.
                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_post_long_genvote_error))
                LogUtils.e(TAG, "genVoteId error ", e)
            }
        }
    }

    fun topComment(comment: ForumCommentItemBean, tid: String) {
        viewModelScope.launch {
            topComment(tid, comment)
        }
    }

    fun topReply(tid: String, reply: ForumCommentItemBean.TopReplyDtosBean) {
        viewModelScope.launch {
            topReplyRequest(tid, reply)
        }
    }

    fun getCommentLocationMiddlePage(
        pageIndex: Int, tid: String, commentId: String, lastId: String,
    ) {
        val startTime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            try {
                // Same as getNextCommentsPage, but it fills locationComments from the
                // after-location endpoint.
                locationComments.setValue(requestCommentList(tid, pageIndex, commentId, lastId, true))
            } catch (e: Exception) {
                reportCommentResult(startTime, null, e.message, "2", "1")
            }
        }
    }

    // 收藏结果：提示信息并刷新收藏状态
    internal fun updateFollowState(
        state: Boolean, dto: ActionDto?, holder: FollowTarget?, bean: ForumBaseBean? = null,
        message: String?,
    ) {
        ForumExtend.showToast(null, message)
        if (dto != null) {
            // Both the success path and the exception path pass !state, the inverse of the
            // requested collect flag. On the exception path bean is null.
            followUpdate.setValue(dto.copy(forumBaseBean = bean, isCollect = !state))
        }
        if (holder != null) {
            (holder as ForumPostListBaseViewHolder).updateCollectStatus(!state)
        }
    }

    // 单选投票失败时清除本人的选择
    internal fun handleVoteResult(bean: VoteLoginBean) {
        val dto = bean.voteDto
        // Type "1" is a single-choice vote. The vote request calls this when the vote brought no
        // result back, and only then are all of the user's selections cleared. voteData is
        // posted in every case.
        if (dto.type == "1") {
            dto.options?.forEach { option ->
                if (option.myVote) {
                    option.myVote = false
                }
            }
        }
        voteData.setValue(dto)
    }

    internal fun getOperationType(isLike: Boolean): Int {
        // Maps the boolean action flag to the server operation code: false gives 1 and true gives
        // 2. Like, collect and follow all use this mapping, so isLike = true sends 2.
        return if (!isLike) 1 else 2
    }

    /**
     * 通用评论列表请求
     * @param tid 帖子ID
     * @param isAfterLocation 为 true 时请求定位之后的评论
     * @return 评论列表数据
     */
    internal suspend fun requestCommentList(
        tid: String, pageIndex: Int, commentId: String, lastId: String,
        isAfterLocation: Boolean = false,
    ): ForumPostCommentsBean? {
        val startTime = SystemClock.elapsedRealtime()
        // Page size is fixed at 20 and is sent as a string.
        val requestBean = ForumPostCommentsRequestBean(pageIndex, tid, "20", commentId, lastId)
        val service = ForumKotlinApiService.ServiceFactory.createBbsService()
        // The same request bean goes to one of two endpoints. isAfterLocation picks the one that
        // lists comments after a located comment.
        val response = if (!isAfterLocation)
            service.getPostComments(requestBean)
        else
            service.getAfterLocationComments(requestBean)
        // Copies each comment's permission bean onto its top replies, so reply rows check the same
        // rights as their parent comment.
        response?.getData()?.getList()?.forEach { item ->
            item.getTopReplyDtos()?.forEach { it.setCanDtoBean(item.getCanDtoBean()) }
        }
        // Recomputed on every list request. It is true if any comment on the returned page allows
        // topping, and false when the response, its data or its list is null or empty.
        canTopComment = response?.getData()?.getList()
            ?.firstOrNull { it.getCanDtoBean()?.isCanCommentTop() == true } != null
        // Only reached when the call returns. A thrown exception skips this report and propagates
        // to the caller, which reports the failure itself.
        val successStatus = if (response != null && response.getCode() == 0) "1" else "2"
        reportCommentResult(
            startTime, response?.getCode(), response?.getMsg(), successStatus, "1"
        )
        return response
    }

    internal fun reportCommentResult(
        startTime: Long, code: Int?, msg: String?, result: String, pageType: String,
    ) {
        val map = HashMap<String, String>()
        // elapsedRealtime is monotonic, so the duration is not affected by wall-clock changes.
        map["duration"] = (SystemClock.elapsedRealtime() - startTime).toString()
        // A null code or msg is reported as the string "null".
        map["errCode"] = code.toString()
        map["errMsg"] = msg.toString()
        map["result"] = result
        map["pageType"] = pageType
        VivoDataReportUtils.reportTraceDelayEvent("00162|077", map)
    }

    internal fun reportPublishResult(
        startTime: Long, code: Int?, msg: String?, result: String, mediaCount: Int, mediaSize: String?,
    ) {
        val map = HashMap<String, String>()
        map["duration"] = (SystemClock.elapsedRealtime() - startTime).toString()
        map["errCode"] = code.toString()
        map["errMsg"] = msg.toString()
        map["result"] = result
        map["mediaCount"] = mediaCount.toString()
        map["mediaSize"] = mediaSize.toString()
        VivoDataReportUtils.reportTraceDelayEvent("00157|077", map)
    }

    fun reportCommentClick(
        data: CommentUiDto, commentPos: String, fromTid: String = "", fromPosition: String = "",
        clickPos: Int, sourceType: InterActionSourceType = InterActionSourceType.COMMON_POST_DETAIL,
    ) {
        val comment = data.commentDto
        val map = hashMapOf<String, String?>(
            "tid" to data.tid,
            "comment_id" to comment.getId(),
            "comment_pos" to commentPos,
            "medal_name" to data.commentDto.getMedalName(),
            "click_Pos" to clickPos.toString(),
        )
        // An exhaustive when over the enum. Adding a source type fails to compile until it gets a
        // branch here. Only common post detail adds the from fields. Preview shares its event id
        // but sends no from fields.
        val eventId = when (sourceType) {
            InterActionSourceType.VIDEO_POST_DETAIL -> "212|003|01|077"
            InterActionSourceType.COMMON_POST_DETAIL -> {
                map["from_position"] = fromPosition
                map["from_tid"] = fromTid
                "009|012|01|077"
            }
            InterActionSourceType.PREVIEW_IMAGE_DETAIL -> "009|012|01|077"
        }
        VivoDataReportUtils.reportEvent(1, eventId, map)
    }

    fun reportCommentEntranceClick(
        tid: String, clickPos: String, commentId: String, fromTid: String, fromPosition: String,
        pageType: String, pv: Int,
    ) {
        VivoDataReportUtils.reportEvent(
            1, "009|006|01|077", hashMapOf(
                "tid" to tid,
                "comment_id" to commentId,
                "from_position" to fromPosition,
                "from_tid" to fromTid,
                "clickPos" to clickPos,
                "pv" to pv.toString(),
                "page_type" to pageType,
            )
        )
    }

    fun reportDetailCommentEntranceClick(
        tid: String, clickPos: String, commentId: String = "", fromTid: String, fromPosition: String,
        pv: Int = 1,
    ) {
        // The detail-page entrance always reports page_type "2", and pv defaults to 1.
        reportCommentEntranceClick(tid, clickPos, commentId, fromTid, fromPosition, "2", pv)
    }

    fun reportCommentExpose(
        tid: String, commentId: String, commentPos: String, fromTid: String, fromPosition: String,
        sourceType: InterActionSourceType,
    ) {
        val map = hashMapOf(
            "tid" to tid,
            "comment_id" to commentId,
            "comment_pos" to commentPos,
        )
        val eventId = when (sourceType) {
            InterActionSourceType.VIDEO_POST_DETAIL -> "212|002|01|077"
            // Common and preview share the event id but differ by page_type, "2" for common and
            // "1" for preview. Video sends no page_type and no from fields.
            InterActionSourceType.COMMON_POST_DETAIL -> {
                map["from_position"] = fromPosition
                map["from_tid"] = fromTid
                map["page_type"] = "2"
                "009|009|01|077"
            }
            InterActionSourceType.PREVIEW_IMAGE_DETAIL -> {
                map["from_position"] = fromPosition
                map["from_tid"] = fromTid
                map["page_type"] = "1"
                "009|009|01|077"
            }
        }
        VivoDataReportUtils.reportEvent(1, eventId, map)
    }

    fun reportReplyClick(
        tid: String, reply: ForumCommentItemBean.TopReplyDtosBean, commentPos: String,
        clickPos: Int = 1, sourceType: InterActionSourceType = InterActionSourceType.COMMON_POST_DETAIL,
    ) {
        val map = hashMapOf<String, String?>(
            "tid" to tid,
            "comment_id" to reply.getId(),
            "comment_pos" to commentPos,
            "medal_name" to reply.getMedalName(),
            "click_Pos" to clickPos.toString(),
        )
        val eventId = when (sourceType) {
            InterActionSourceType.VIDEO_POST_DETAIL -> "212|003|01|077"
            InterActionSourceType.COMMON_POST_DETAIL -> {
                // Reply clicks on common post detail always send empty from fields.
                map["from_position"] = ""
                map["from_tid"] = ""
                "009|012|01|077"
            }
            InterActionSourceType.PREVIEW_IMAGE_DETAIL -> "009|012|01|077"
        }
        VivoDataReportUtils.reportEvent(1, eventId, map)
    }

    fun setCanTopComment(canTopComment: Boolean) {
        this.canTopComment = canTopComment
    }

    fun canTopComment(): Boolean {
        return this.canTopComment
    }

    /**
     * Sends a negative feedback of the given type on a list post. Once the server takes it, the
     * post's id goes out on commentId, which removes the post from the list.
     */
    fun submitNegativeFeedback(type: Int, uniteContentId: String, contentOpenId: String?) {
        viewModelScope.launch {
            try {
                val result = ForumKotlinApiService.ServiceFactory.createBbsService().doNegativeFeedbackLabel(
                    ForumNegativeFeedbackLabelReqBean(uniteContentId, contentOpenId ?: "", type)
                )
                if (result.isSuccess() && result.getData() == true) {
                    commentId.value = uniteContentId
                }
            } catch (e: Exception) {
                LogUtils.error("InterActionViewModel", "submitNegativeFeedback failed ${e.message}")
            }
        }
    }

    /**
     * Sends the picked interest tags of the feedback card at position. Once the server takes them,
     * the position goes out on pageNumber, which removes the card.
     */
    fun submitPositiveFeedback(tags: List<*>?, position: Int) {
        viewModelScope.launch {
            try {
                val tagIds = tags?.mapNotNull { it?.toString()?.toLongOrNull() }
                val result = ForumKotlinApiService.ServiceFactory.createBbsService().doPositiveFeedbackLabel(
                    ForumPositiveFeedbackLabelReqBean(tagIds)
                )
                if (result.isSuccess() && result.getData() == true) {
                    pageNumber.value = position
                }
            } catch (e: Exception) {
                LogUtils.error("InterActionViewModel", "submitPositiveFeedback failed ${e.message}")
            }
        }
    }

    /**
     * Like taps in the comment sheets: the comment click event with click_Pos "2", the like
     * position of the comment row.
     */
    fun reportLikeClick(tid: String, commentPos: String, commentId: String, fromTid: String, fromPosition: String) {
        val map = hashMapOf<String, String?>(
            "tid" to tid,
            "comment_id" to commentId,
            "comment_pos" to commentPos,
            "click_Pos" to "2",
            "from_tid" to fromTid,
            "from_position" to fromPosition,
        )
        VivoDataReportUtils.reportEvent(1, "009|012|01|077", map)
    }

    /**
     * Checks with the server that the comment (or, with a reply id, the reply) may be reported,
     * then opens the report reason page. A refused check shows the server's toast; a failed one
     * shows the failure toast.
     */
    fun reportComment(tid: String, commentId: String, replyId: String) {
        viewModelScope.launch {
            val isReply = replyId.isNotEmpty()
            val baseBean = try {
                val service = ForumKotlinApiService.ServiceFactory.createBbsService()
                if (isReply) {
                    service.checkReportReply(ForumCheckReplyReportRequestBean(tid, replyId))
                } else {
                    service.checkReportComment(ForumCheckCommentReportRequestBean(tid, commentId))
                }
            } catch (e: Exception) {
                LogUtils.error("InterActionViewModel", "reportComment failed ${e.message}")
                null
            }
            when {
                baseBean == null -> ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_report_call_failed))
                baseBean.code != 0 -> baseBean.toast?.let { ForumExtend.showToast(null, it) }
                else -> androidx.appcompat.widget.a_2.b("/forum/forumReportReason")
                    .withSerializable(
                        "postReportType",
                        CommonDialogReportDto(if (isReply) ForumReportType.PostReplyReport else ForumReportType.PostCommentReport)
                    )
                    .withString("tid", tid)
                    .withString("commentId", commentId)
                    .withString("replyId", replyId)
                    .navigation()
            }
        }
    }


    interface CommentActionListener {
        fun onCommentAction(model: Int, commentId: String?)

        /**
         * 点击了关注
         */
        fun onFollowClick(bean: ForumFollowAndFansUserDtoBean.RelateDtoBean?)
    }

    interface ArticleLikeListener {
        /**
         * 点击了赞
         * @param like 是否赞
         */
        fun onLikeChanged(like: Boolean)

        /**
         * 文章被选中
         * @param tid 被选中文章 tid
         */
        fun onArticleSelected(tid: String?)
    }

    class AuthorFollowEvent(val openId: String, val dto: ForumFollowAndFansUserDtoBean.RelateDtoBean) {
        /**
         * Two events are equal only when both openId and dto are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthorFollowEvent) return false

            if (this.openId != other.openId) return false
            if (this.dto != other.dto) return false

            return true
        }

        override fun hashCode(): Int {
            var result = openId.hashCode()
            // Combines the same two fields that equals compares, using the usual factor of 31, so
            // equal events hash equally.
            result = 31 * result + dto.hashCode()
            return result
        }

        override fun toString(): String {
            return "AuthorFollowEvent(openId=" + openId + ", dto=" + dto + ")"
        }
    }

    interface FollowTarget

    /** A view that follows or unfollows a user: told the new relation, or the error. */
    interface FollowCallback {
        fun onFollowError(errorCode: Int, errorMsg: String?)

        fun updateFollowState(bean: ForumFollowAndFansUserDtoBean.RelateDtoBean?)
    }

    companion object {
        private const val TAG = "InterActionViewModel"
    }
}
