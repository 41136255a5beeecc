package com.vivo.space.forum.detail.input

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.activity.fragment.CommentContent
import com.vivo.space.forum.activity.fragment.InputType
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.detail.core.CommentListView
import com.vivo.space.forum.entity.CommentAndReplyPublishDto
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.utils.ForumExtend
import forum.delegate.CommentUiDto
import com.vivo.space.forum.viewholder.ListPos
import forum.delegate.CommentReplyEntity
import com.vivo.space.forum.viewmodel.InterActionSourceType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import app.stats.VivoDataReportUtils
import java.io.File

/**
 * Holds the comment input drafts of a detail page, publishes comments and replies
 * and broadcasts the publish results.
 */
class InputViewModel : ViewModel() {
    // region state

    /** Detail list that receives the cached drafts. */
    private var detailHost: CommentListView? = null

    /** Draft currently being edited. */
    private var currentDraft: CommentContent? = null

    /** Copy of the current draft taken when a reply is published. */
    private var pendingDraft: CommentContent? = null

    /** Broadcasts publish results to observers. */
    private val eventFlow = MutableSharedFlow<PublishResult>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * With replay 0, a collector that subscribes after an emit never sees that result. The 10-slot
     * buffer with DROP_OLDEST keeps emit from suspending; if collectors fall more than 10 results
     * behind, the oldest are lost.
     */
    val resultFlow: SharedFlow<PublishResult> = eventFlow.asSharedFlow()

    /** Drafts cached per topic id. */
    private val draftsByTopic = hashMapOf<String, CommentContent>()

    /** Ids of the replies published from this view model. */
    private val submittedIds = linkedSetOf<String>()

    // endregion state

    fun getCurrentDraft(): CommentContent? = currentDraft

    /**
     * Null when no draft was cached for that topic.
     */
    fun getDraft(topicId: String): CommentContent? = draftsByTopic[topicId]

    fun setDetailHost(host: CommentListView?) {
        detailHost = host
    }

    /** Replaces the current draft. */
    fun setCurrentDraft(draft: CommentContent?) {
        currentDraft = draft
    }

    /**
     * Points the current draft at the topic, or at a comment of it when [commentBean] is given.
     * A new draft is started when the topic changes or no draft exists yet.
     */
    fun updateDraftTarget(tid: String, commentPos: String?, commentBean: ForumCommentItemBean?) {
        // A new draft starts only on a non-empty topic change or when none exists; an empty tid
        // keeps the current draft and only retargets it. For example, with a draft for "A", a call
        // with "B" starts a new draft, while a call with "" reuses draft "A".
        if ((tid.isNotEmpty() && tid != currentDraft?.tid) || currentDraft == null) {
            currentDraft = CommentContent(tid)
        }
        currentDraft?.commentPos = commentPos.orEmpty()
        if (commentBean != null) {
            currentDraft?.inputType = InputType.ReplyToComment
            currentDraft?.forumCommentItemBean = commentBean
        } else {
            currentDraft?.inputType = InputType.CommentToArticle
        }
    }

    /** Updates the current draft with the latest user input. */
    fun setDraftContent(content: String?) {
        currentDraft?.text = content.orEmpty()
    }

    /** Stores the mentioned users (user id to name) in the current draft. */
    fun setDraftAtUsers(atUsers: LinkedHashMap<String, String>) {
        currentDraft?.friendInfoMap = atUsers.entries.associateTo(linkedMapOf()) { (uid, name) -> uid to AtUserBean(name, uid) }
    }

    /** Caches the current draft for [tid] and hands it to the detail list; reply-to-reply drafts are not cached. */
    fun cacheDraft(tid: String) {
        val draft = currentDraft ?: return
        // Reply-to-reply drafts are never cached, so the topic keeps whatever draft was cached for
        // it before.
        if (draft.inputType == InputType.ReplyToReply) return
        // Keep a copy of the draft for this topic.
        val snapshot = CommentContent(
            draft.tid,
            text = draft.text,
            image = draft.image,
        )
        // The snapshot carries only tid, text and image. Input type, target
        // beans, commentPos and mentioned users stay at the constructor's defaults.
        draftsByTopic[tid] = snapshot
        // The map and the list's interaction row share the same snapshot object, so later edits
        // to currentDraft don't change what they hold.
        detailHost?.updateInput(tid, snapshot)
    }

    /**
     * Prepares the draft for replying to a reply inside the list.
     */
    fun startReplyToReply(tid: String, replyDto: ForumCommentItemBean.TopReplyDtosBean) {
        val draft = CommentContent(tid).apply {
            this.replyDto = replyDto
            inputType = InputType.ReplyToReply
            commentPos = "list"
        }
        currentDraft = draft
    }

    /**
     * Publishes a reply, reports the result and emits it to [resultFlow].
     */
    fun requestPublishReply(
        tid: String,
        content: String,
        imageFile: File?,
        commentId: String,
        replyId: String,
        atUsers: List<MultipartBody.Part>
    ) {
        // Freezes the reply target before the request starts, because currentDraft can be
        // retargeted while the call runs and buildReplyItem must still see the draft that was
        // published. Only content, image, beans and input type are copied; commentPos and atUsers
        // are not.
        pendingDraft = currentDraft?.let { draft ->
            CommentContent(draft.tid).apply {
                this.text = draft.text
                image = draft.image
                forumCommentItemBean = draft.forumCommentItemBean
                inputType = draft.inputType
                replyDto = draft.replyDto
            }
        }
        // Taken before launch, so the reported duration includes the wait for the coroutine as
        // well as the request.
        val start = SystemClock.elapsedRealtime()
        // Declared outside try so the catch branch reports whatever media figures were set before
        // the failure.
        var mediaCount = 0
        var mediaSize = 0L
        viewModelScope.launch {
            try {
                val map = hashMapOf(
                    "tid" to ForumExtend.toFormValue(tid),
                    "content" to ForumExtend.toFormValue(content),
                    "commentId" to ForumExtend.toFormValue(commentId),
                    "replyId" to ForumExtend.toFormValue(replyId)
                )
                var part: MultipartBody.Part? = null
                // A missing file is skipped without error: the text is published without an image
                // and mediaCount stays 0.
                if (imageFile != null && imageFile.exists()) {
                    mediaCount = 1
                    mediaSize = imageFile.length()
                    part = ForumExtend.createImagePart(imageFile, null)
                }
                val apiService = ForumKotlinApiService.ServiceFactory.createBbsService()
                // Without an image the part list is empty.
                val result = apiService.doReply(map, listOfNotNull(part), atUsers)
                result?.setTakeImageFile(part != null)
                val error = result?.code
                val message = result?.msg
                // Status "1" is used only for code 0; a null result or any other code reports "2".
                // The pageType argument "2" marks a reply, while comments pass "1".
                val status = if (result?.code == 0) "1" else "2"
                reportPublish(start, error, message, status, "2", mediaCount, mediaSize.toString())
                val success = result?.code == 0
                if (success) {
                    // commentPos is read from the live draft at response time, since pendingDraft
                    // carries no commentPos.
                    reportCommentAction(
                        tid, result?.detailDto?.id ?: "", currentDraft?.commentPos ?: "",
                        InterActionSourceType.COMMON_POST_DETAIL, tid
                    )
                }
                val dispatched = result?.let {
                    // The id is recorded whenever a response arrives, whatever its code. A
                    // response without detail adds an empty string, which the set keeps only once.
                    submittedIds.add(it.detailDto?.id ?: "")
                    buildReplyItem(tid, it, commentId)
                }
                // Code 16001 leaves success false but, like success, clears the draft below;
                // observers tell the two apart by the intercepted flag.
                val intercepted = result?.code == 16001
                if (success || intercepted) {
                    // Starts a fresh article-level draft so the next input no longer targets the
                    // replied comment or reply. On any other failure the draft is kept for a
                    // retry.
                    setCurrentDraft(CommentContent(tid, inputType = InputType.CommentToArticle))
                }
                eventFlow.emit(
                    PublishResult.ReplyPublishResult(
                        dispatched,
                        success,
                        result?.toast,
                        tid,
                        intercepted
                    )
                )
            } catch (throwable: Exception) {
                Log.e(
                    "InputViewModel",
                    "publish reply exception ${throwable.message}"
                )
                // Any exception is reported as status "2" with a null code. Observers then get a
                // failure with no item and intercepted false.
                reportPublish(
                    start,
                    null,
                    throwable.message,
                    "2",
                    "2",
                    mediaCount,
                    mediaSize.toString()
                )
                eventFlow.emit(
                    PublishResult.ReplyPublishResult(
                        null,
                        false,
                        null,
                        tid,
                        false
                    )
                )
            }
        }
    }

    /**
     * Publishes a comment on the topic, reports the result and emits it to [resultFlow].
     */
    fun requestPublishComment(
        tid: String,
        content: String,
        imageFile: File?,
        atUsers: List<MultipartBody.Part>
    ) {
        val start = SystemClock.elapsedRealtime()
        var mediaCount = 0
        var mediaSize = 0L
        viewModelScope.launch {
            try {
                val map = hashMapOf(
                    "tid" to ForumExtend.toFormValue(tid),
                    "content" to ForumExtend.toFormValue(content)
                )
                var part: MultipartBody.Part? = null
                if (imageFile != null && imageFile.exists()) {
                    mediaCount = 1
                    mediaSize = imageFile.length()
                    part = ForumExtend.createImagePart(imageFile, null)
                }
                val result = ForumKotlinApiService.ServiceFactory.createBbsService().doComment(map, listOfNotNull(part), atUsers)
                result?.setTakeImageFile(part != null)
                val error = result?.code
                val message = result?.msg
                val status = if (result?.code == 0) "1" else "2"
                reportPublish(start, error, message, status, "1", mediaCount, mediaSize.toString())
                val success = result?.code == 0
                if (success) {
                    reportCommentAction(
                        tid,
                        result?.detailDto?.id ?: "",
                        currentDraft?.commentPos ?: "",
                        InterActionSourceType.COMMON_POST_DETAIL,
                        tid
                    )
                }
                val dispatched = result?.let {
                    buildCommentItem(tid, it)
                }
                val intercepted = result?.code == 16001
                if (success || intercepted) {
                    setCurrentDraft(CommentContent(tid, inputType = InputType.CommentToArticle))
                }
                eventFlow.emit(
                    PublishResult.CommentPublishResult(
                        dispatched,
                        success,
                        result?.toast,
                        tid,
                        intercepted
                    )
                )
            } catch (throwable: Exception) {
                Log.e("InputViewModel", "publish comment exception ${throwable.message}")
                reportPublish(
                    start,
                    null,
                    throwable.message,
                    "2",
                    "1",
                    mediaCount,
                    mediaSize.toString()
                )
                eventFlow.emit(
                    PublishResult.CommentPublishResult(
                        null,
                        false,
                        null,
                        tid,
                        false
                    )
                )
            }
        }
    }

    /** Builds the list item for a freshly published comment, or null when the response has no detail. */
    private fun buildCommentItem(tid: String, dto: CommentAndReplyPublishDto): CommentUiDto? {
        val detail = dto.detailDto ?: return null
        val bean = ForumCommentItemBean()
        bean.setTopicId(tid)
        bean.setText(detail.content)
        bean.setAvatar(detail.avatar)
        bean.setUserName(detail.nickName)
        bean.setId(detail.id)
        bean.setOpenId(detail.userId)
        // Creation time is the local clock at response time, not a server value.
        bean.setCreateTime(System.currentTimeMillis())
        bean.setCanDel(true)
        bean.setImageDtos(detail.imageDtos)
        // The comment counts as the topic author's when both open ids are equal, which includes
        // both being null.
        bean.setAuthorComment(detail.userId == detail.threadOpenId)
        bean.setDesignationName(detail.author?.designationName)
        bean.setDesignationTypeIcon(detail.author?.designationTypeIcon)
        bean.setIpLocation(detail.ipLocation)
        bean.setAtUsers(detail.atUsers)
        bean.setLevelName(detail.author?.memberLevelName ?: "")
        bean.setMedalIconUrl(detail.author?.medalIconUrl ?: "")
        bean.setMyMedalWallLinkUrl(detail.author?.myMedalWallLinkUrl ?: "")
        bean.setLevelIconUrl(detail.author?.memberLevelIconUrl ?: "")
        bean.setMemberLevelH5Url(detail.author?.memberLevelH5Url ?: "")
        bean.setMemberLevelDeepLinkUrl(detail.author?.memberLevelDeepLinkUrl ?: "")
        bean.setMedalName(detail.author?.medalName ?: "")
        // The response carries no floor, so the row keeps floor -1.
        return CommentUiDto(tid, bean)
    }

    /** Builds the list item for a freshly published reply, or null when the response has no detail. */
    private fun buildReplyItem(tid: String, dto: CommentAndReplyPublishDto, commentId: String): CommentReplyEntity? {
        val detail = dto.detailDto ?: return null
        // When replying to a reply, the replied-to reply is shown as reference.
        val refReply = if (pendingDraft?.inputType == InputType.ReplyToReply) pendingDraft?.replyDto else null
        val bean = ForumCommentItemBean.TopReplyDtosBean()
        bean.setTopicId(tid)
        bean.setText(detail.content)
        bean.setAvatar(detail.avatar)
        bean.setUserName(detail.nickName)
        bean.setCommentId(commentId)
        bean.setId(detail.id)
        bean.setOpenId(detail.userId)
        bean.setCreateTime(System.currentTimeMillis())
        bean.setCanDel(true)
        bean.setImageDtos(detail.imageDtos)
        bean.setAuthorReply(detail.userId == detail.threadOpenId)
        bean.setDesignationName(detail.author?.designationName)
        bean.setDesignationTypeIcon(detail.author?.designationTypeIcon)
        bean.setIpLocation(detail.ipLocation)
        bean.setAtUsers(detail.atUsers)
        bean.setCanDtoBean(detail.canDtoBean)
        // The list always has one element, which is null when no reference applies.
        bean.setRefReplyDtos(mutableListOf(refReply))
        bean.setLevelName(detail.author?.memberLevelName ?: "")
        bean.setMedalIconUrl(detail.author?.medalIconUrl ?: "")
        bean.setMyMedalWallLinkUrl(detail.author?.myMedalWallLinkUrl ?: "")
        bean.setLevelIconUrl(detail.author?.memberLevelIconUrl ?: "")
        bean.setMemberLevelH5Url(detail.author?.memberLevelH5Url ?: "")
        bean.setMemberLevelDeepLinkUrl(detail.author?.memberLevelDeepLinkUrl ?: "")
        bean.setMedalName(detail.author?.medalName ?: "")
        return CommentReplyEntity(tid, listPos = ListPos.TOP, topReplyDtoBean = bean)
    }

    /** Reports duration and outcome of a publish request. */
    private fun reportPublish(
        startTime: Long,
        errCode: Int?,
        errMsg: String?,
        result: String,
        pageType: String,
        mediaCount: Int,
        mediaSize: String
    ) {
        val map = HashMap<String, String>()
        // elapsedRealtime is monotonic, so the duration in milliseconds is unaffected by
        // wall-clock changes.
        map["duration"] = (SystemClock.elapsedRealtime() - startTime).toString()
        // A null code or message is reported as the text "null".
        map["errCode"] = errCode.toString()
        map["errMsg"] = errMsg.toString()
        map["result"] = result
        map["pageType"] = pageType
        map["mediaCount"] = mediaCount.toString()
        map["mediaSize"] = mediaSize
        VivoDataReportUtils.reportEvent("00157|077", map)
    }

    /** Reports a successful comment or reply for the given source page. */
    private fun reportCommentAction(
        tid: String,
        commentId: String,
        commentPos: String,
        type: InterActionSourceType,
        fromTid: String
    ) {
        val map = hashMapOf("tid" to tid, "comment_id" to commentId, "comment_pos" to commentPos)
        // The when covers every enum value. Only the two detail-page sources add from_position,
        // from_tid and page_type.
        val eventId = when (type) {
            InterActionSourceType.VIDEO_POST_DETAIL -> "212|002|01|077"
            InterActionSourceType.COMMON_POST_DETAIL -> {
                map["from_position"] = "0"
                map["from_tid"] = fromTid
                map["page_type"] = "2"
                "009|009|01|077"
            }
            InterActionSourceType.PREVIEW_IMAGE_DETAIL -> {
                map["from_position"] = "0"
                map["from_tid"] = fromTid
                map["page_type"] = "1"
                "009|009|01|077"
            }
        }
        VivoDataReportUtils.reportEvent(1, eventId, map)
    }
}
