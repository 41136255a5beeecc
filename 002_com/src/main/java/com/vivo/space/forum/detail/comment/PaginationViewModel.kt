/*
 * Runs the comment section of a post detail screen. It fills the shared comment list from the
 * first page of post content. From the entry parameters it decides whether to scroll to a vote,
 * locate one comment, locate one reply or just page through comments, and then fetches comment and
 * reply pages in viewModelScope. Results are merged into commentListView's items, and every UI
 * action (reset, scroll, load state, toast) goes out as a PaginationEvent on a buffered shared
 * flow. Four state holders keep loading, entry, comment paging and reply paging between calls, and
 * each network result reports its duration and outcome through trackLoadResult.
 */
package com.vivo.space.forum.detail.comment

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.detail.core.CommentListView
import com.vivo.space.forum.detail.core.PostDetailViewModel
import com.vivo.space.forum.entity.ForumLocationCommentsRequestBean
import com.vivo.space.forum.entity.ForumLocationReplyServerBean
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean
import com.vivo.space.forum.entity.ForumPostCommentPage
import com.vivo.space.forum.entity.ForumPostCommentsRequestBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostReplysRequestBean
import com.vivo.space.forum.entity.ForumReplyListBean
import com.vivo.space.forum.entity.ForumReplyLocationReqBean
import com.vivo.space.forum.utils.ForumExtend
import forum.delegate.CommentUiDto
import com.vivo.space.forum.viewholder.ListPos
import forum.delegate.CommentReplyEntity
import com.vivo.space.forum.viewholder.ReplyListLoadState
import com.vivo.space.forum.viewholder.ReplyPageItem
import com.vivo.space.forum.viewholder.TipItem
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils

/**
 * Writes into a list it does not own: commentListView must be set before any call, since the
 * list-changing methods return without doing anything while it is null.
 */
class PaginationViewModel: ViewModel() {

    companion object {
        private const val TAG = "PaginationViewModel"
    }

    /**
     * Shared list whose items are edited in place here; the UI is told about changes through
     * events, so items and emitted indices must stay in step.
     */
    var commentListView: CommentListView? = null

    /**
     * tryEmit never fails here: once 10 events are waiting for a slow collector, the oldest is
     * dropped. With replay 0, events sent while nobody collects are lost.
     */
    private val eventFlow = MutableSharedFlow<PaginationEvent>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<PaginationEvent> = eventFlow.asSharedFlow()

    private val loadingState = LoadingState()
    /**
     * Holds the PostContent last taken as a fresh entry; it is compared by identity in
     * onFirstPageData to decide whether paging state is reset.
     */
    private var enterState = EnterState(null)
    private val paginationState = PaginationState()
    private val replyPaging = ReplyPaging()

    /**
     * Places the first page of items, picks the entry scene, and only for a first page that is not
     * preloaded starts that scene's follow-up request or scroll.
     */
    fun onFirstPageData(
        event: PostDetailViewModel.PostContent,
        tid: String,
        locComment: String?,
        locReply: String?,
        gotoThread: Boolean,
        gotoFromDL: String?,
        resetFlag: Boolean,
        voteId: String?,
        allowComment: Boolean
    ) {
        val cl = commentListView ?: return

        // Only a first page clears the list and asks the UI to reset; later pages are appended
        // after what is there.
        if (event.isFirstPage) {
            cl.items.clear()
            eventFlow.tryEmit(PaginationEvent.Reset(resetFlag))
        }

        val params = EnterSceneParams(voteId, locComment, locReply, gotoFromDL, gotoThread)
        ForumExtend.logD(
            "EnterSceneResolver.resolve: voteId=${params.voteId} locComment=${params.locComment} locReply=${params.locReply} gotoThread=${params.gotoThread} gotoFromDL=${params.gotoFromDL}",
            "EnterSceneResolver"
        )
        // Order matters: a vote id wins over any location. Locating needs gotoThread or gotoFromDL
        // "1", both ids give LocateReply and a comment id alone gives LocateComment. For example
        // gotoThread=true, locComment empty and locReply "r1" fails every branch before the last
        // and resolves to ScrollToCommentArea.
        val scene = if (!TextUtils.isEmpty(params.voteId)) {
            LogUtils.debug("EnterSceneResolver", "\u2192 Resolved to ScrollToVote")
            ScrollToVoteScene(params.voteId)
        } else if ((params.gotoThread || params.gotoFromDL == "1") &&
            !TextUtils.isEmpty(params.locComment) && !TextUtils.isEmpty(params.locReply)
        ) {
            LogUtils.debug("EnterSceneResolver", "\u2192 Resolved to LocateReply")
            LocateReplyScene(params.locComment, params.locReply)
        } else if ((params.gotoThread || params.gotoFromDL == "1") &&
            !TextUtils.isEmpty(params.locComment) && TextUtils.isEmpty(params.locReply)
        ) {
            LogUtils.debug("EnterSceneResolver", "\u2192 Resolved to LocateComment")
            LocateCommentScene(params.locComment)
        } else if (!params.gotoThread && params.gotoFromDL != "1") {
            LogUtils.debug("EnterSceneResolver", "\u2192 Resolved to LoadComments (normal)")
            LoadCommentsScene
        } else {
            LogUtils.debug("EnterSceneResolver", "\u2192 Resolved to ScrollToCommentArea (external jump)")
            ScrollToCommentAreaScene
        }

        // For LocateComment, every comment and reply row of the page is held back so the located
        // comment can be placed first. For LocateReply, only the target comment's row and its
        // replies (matched through topReplyDtoBean.commentId) are dropped.
        val displayItems = when (scene) {
            is LocateCommentScene ->
                event.items.filterNot { it is CommentUiDto || it is CommentReplyEntity }
            is LocateReplyScene ->
                event.items.filterNot {
                    (it is CommentUiDto && it.commentDto.id == scene.commentId) ||
                            (it is CommentReplyEntity && it.topReplyDtoBean.commentId == scene.commentId)
                }
            else -> event.items
        }
        cl.items.addAll(displayItems)

        LogUtils.debug(TAG, "onFirstPageData isFirstPage=${event.isFirstPage} isPreLoadData=${event.isPreLoadData}")

        // FirstPageLoaded is sent only when the list actually holds items after the merge.
        if (event.isFirstPage && cl.items.isNotEmpty()) {
            eventFlow.tryEmit(PaginationEvent.FirstPageLoaded)
        }

        // A preloaded first page only fills the list; scene handling waits for the real first
        // page.
        if (event.isFirstPage && !event.isPreLoadData) {
            // Identity, not equality: the same PostContent delivered twice keeps the current
            // paging, loading and reply state.
            val isNewPost = event !== enterState.postContent
            if (isNewPost) {
                enterState = EnterState(event)
                paginationState.reset()
                replyPaging.reset()
                loadingState.reset()
            }

            when (scene) {
                is ScrollToVoteScene -> {
                    eventFlow.tryEmit(PaginationEvent.ScrollToVote(scene.voteId))
                }

                is LocateReplyScene -> {
                    val commentId = scene.commentId
                    val replyId = scene.replyId
                    // Marks a reply location as in progress. Every failure path below resets it
                    // and falls back to normal paging with allowComment forced to true.
                    loadingState.startLocationReply(commentId, replyId)

                    viewModelScope.launch {
                        try {
                            val response = ForumKotlinApiService.ServiceFactory.createBbsService()
                                .getReplyLocationPage(
                                    ForumReplyLocationReqBean(
                                        tid, commentId, replyId
                                    )
                                )
                            val loc = response?.data
                            if (loc != null) {
                                handleLocationReply(tid, loc, commentId, replyId)
                            } else {
                                loadingState.reset()
                                loadNextCommentPage(tid, true)
                            }
                        } catch (e: Exception) {
                            LogUtils.errorWithThrowable(TAG, "requestLocationReply err", e)
                            loadingState.reset()
                            loadNextCommentPage(tid, true)
                        }
                    }
                }

                is LocateCommentScene -> {
                    val locationId = scene.commentId
                    androidx.core.content.a_2.b("requestLocationComment tid=", tid, " locationId=", locationId, TAG)
                    loadingState.startLocationComment(locationId)

                    // Taken before the launch so trackLoadResult measures the whole request in
                    // milliseconds of elapsedRealtime.
                    val startTime = SystemClock.elapsedRealtime()
                    viewModelScope.launch {
                        try {
                            val response = ForumKotlinApiService.ServiceFactory.createBbsService()
                                .getLocationComments(
                                    ForumLocationCommentsRequestBean(
                                        tid, "20", locationId
                                    )
                                )
                            // Result "1" means code 0 and anything else, including a null
                            // response, is "2"; the last argument "1" tags this as a comment-page
                            // load, matching loadNextCommentPage.
                            trackLoadResult(
                                startTime, response?.code, response?.msg,
                                if (response?.code == 0) "1" else "2", "1"
                            )
                            // Each top reply gets its comment's canDtoBean, in both the location
                            // page and the first page, before the rows are built.
                            response?.data?.locationPage?.list?.forEach { comment ->
                                comment.topReplyDtos?.forEach {
                                    it.canDtoBean = comment.canDtoBean
                                }
                            }
                            response?.data?.firstPage?.list?.forEach { comment ->
                                comment.topReplyDtos?.forEach {
                                    it.canDtoBean = comment.canDtoBean
                                }
                            }
                            // A non-zero code only logs the toast text; handleLocationComment
                            // still runs and chooses its own fallback.
                            if (response != null && response.code != 0) {
                                response.toast?.let { ForumExtend.logError(it, TAG) }
                            }
                            handleLocationComment(tid, response, locationId)
                        } catch (e: Exception) {
                            LogUtils.errorWithThrowable(TAG, "requestLocationComment err", e)
                            trackLoadResult(
                                startTime, -1, e.message, "2", "1"
                            )
                            loadingState.reset()
                            loadNextCommentPage(tid, true)
                        }
                    }
                }

                is ScrollToCommentAreaScene -> {
                    LogUtils.debug(
                        TAG,
                        "ScrollToCommentArea for external jump (deeplink/list icon)"
                    )
                    // The scroll is sent before the page request starts, so the UI moves to the
                    // comment area while comments load.
                    eventFlow.tryEmit(PaginationEvent.ScrollToCommentArea)
                    loadNextCommentPage(tid, allowComment)
                }

                is LoadCommentsScene -> {
                    loadNextCommentPage(tid, allowComment)
                }
            }
        }
    }

    // Keeps the first two replies of the comment and removes the rest from the list
    fun collapseReplies(commentId: String) {
        val cl = commentListView ?: return
        // Nothing happens if the comment row is not in the list.
        if (!ForumExtend.isValidIndex(cl.indexOfComment(commentId), cl.items)) return
        val replies = cl.findReplies(commentId)
        // Two or fewer replies are already collapsed.
        if (replies.size <= 2) return
        val removed = replies.subList(2, replies.size)
        // The start index is read before removal, because the removed rows can no longer be found
        // afterwards. If the replies sit at indices 10 to 14, removeStart is 12, three rows are
        // removed and the new sink at 11 is reported.
        val removeStart = cl.indexOfReply(removed[0].topReplyDtoBean.id)
        if (!ForumExtend.isValidIndex(removeStart, cl.items)) return
        cl.items.removeAll(removed.toSet())
        // Drops this comment's reply paging record together with the removed rows.
        replyPaging.remove(commentId)
        val sinkReply = replies[1]
        // The second reply becomes the last visible row and is set back to START so it can offer
        // loading again.
        sinkReply.listPos = ListPos.SINK
        sinkReply.loadState = ReplyListLoadState.START
        val sinkIndex = cl.indexOfReply(sinkReply.topReplyDtoBean.id)
        eventFlow.tryEmit(PaginationEvent.RepliesCollapsed(removeStart, removed.size, sinkIndex))
    }

    /**
     * Requests the next comment page after the cursor in paginationState and merges the result
     * through onCommentPageLoaded; when allowComment is false it neither requests nor emits
     * anything.
     */
    fun loadNextCommentPage(tid: String, allowComment: Boolean) {
        if (!allowComment) {
            LogUtils.warn(TAG, "allowComment is false, skip")
            return
        }
        val cursor = paginationState.cursor()
        val pageNum = cursor.pageNum()
        // Page 1 is sent with an empty last id. Later pages send the id of the last comment in the
        // list, or empty when the view is gone.
        val lastCommentId = if (pageNum == 1 || commentListView == null) ""
        else commentListView?.lastCommentId() ?: ""
        val sortType = cursor.sortType()

        ForumExtend.logD(
            "loadNextCommentPage pageNum=$pageNum lastId=$lastCommentId sortType=$sortType",
            TAG
        )

        val startTime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            try {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService().getPostComments(
                    ForumPostCommentsRequestBean(
                        pageNum, tid, "20", sortType, lastCommentId
                    )
                )
                response?.data?.list?.forEach { comment ->
                    comment.topReplyDtos?.forEach {
                        it.canDtoBean = comment.canDtoBean
                    }
                }
                trackLoadResult(
                    startTime, response?.code, response?.msg,
                    if (response?.code == 0) "1" else "2", "1"
                )
                onCommentPageLoaded(tid, response?.data, pageNum == 1)
            } catch (e: Exception) {
                trackLoadResult(
                    startTime, -1, e.message, "2", "1"
                )
                // On an exception the UI gets load state 3 and LoadEnd, the same pair sent when
                // the page data is null.
                eventFlow.tryEmit(PaginationEvent.LoadState(3, 0))
                eventFlow.tryEmit(PaginationEvent.LoadEnd)
            }
        }
        // Runs as soon as the coroutine is launched, not when the response arrives, so a second
        // call before the reply sees the already advanced state.
        paginationState.markRequested()
    }

    /**
     * Loads the next page of replies for one comment and places them under that comment's rows
     * through handleReplyPage.
     */
    fun loadNextReplyPage(tid: String, commentId: String) {
        commentListView ?: return
        // Page numbers are tracked for each comment separately.
        val pageNum = replyPaging.pageNum(commentId)
        val lastReplyId =
            if (pageNum == 1) "" else commentListView?.findReplyItem(commentId)?.topReplyDtoBean?.id ?: ""
        // Recorded before the request, because handleReplyPage reads this id back to find where
        // the new rows go.
        replyPaging.record(commentId, lastReplyId)
        ForumExtend.logD(
            "loadNextReplyPage commentId=$commentId pageNum=$pageNum lastId=$lastReplyId",
            TAG
        )

        val startTime = SystemClock.elapsedRealtime()
        viewModelScope.launch {
            try {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService()
                    .getRepliesNextPage(
                        ForumPostReplysRequestBean(
                            tid, commentId, "10", "1", pageNum, lastReplyId
                        )
                    )
                if (response != null && response.code != 0) {
                    response.toast?.let { ForumExtend.logError(it, TAG) }
                }
                trackLoadResult(
                    startTime, response?.code, response?.msg,
                    if (response?.code == 0) "1" else "2", "2"
                )
                // A null response is treated like a network error: it shows the default toast and
                // resets the load status.
                if (response != null) {
                    handleReplyPage(tid, response, commentId)
                } else {
                    handleReplyError(null)
                }
            } catch (e: Exception) {
                trackLoadResult(
                    startTime, -1, e.message, "2", "2"
                )
                handleReplyError(e.message)
            }
        }
    }

    /**
     * Loads the comments again from the first page, in [sortType] when one is given ("2" hot,
     * "1" newest); the first page replaces the comment rows.
     */
    fun reloadComments(tid: String, allowComment: Boolean, sortType: String? = null) {
        if (sortType != null) paginationState.sortType = sortType
        paginationState.reset()
        loadNextCommentPage(tid, allowComment)
    }

    /**
     * Clears paginationState's record for the comment and then requests the next comment page.
     */
    fun clearRepliesAndLoad(tid: String, commentId: String, allowComment: Boolean) {
        paginationState.clearForComment(commentId)
        loadNextCommentPage(tid, allowComment)
    }

    /**
     * Merges a loaded comment page into the list and tells the UI which footer state to show.
     */
    private fun onCommentPageLoaded(
        tid: String,
        page: ForumPostCommentPage?,
        isFirstPage: Boolean
    ) {
        val cl = commentListView ?: return

        // A missing page gives load state 3 and LoadEnd and leaves the list unchanged.
        if (page == null) {
            eventFlow.tryEmit(PaginationEvent.LoadState(3, 0))
            eventFlow.tryEmit(PaginationEvent.LoadEnd)
            return
        }

        // A first page normally replaces the comment rows. While a location load is running, the
        // located rows are kept and the page is appended after them.
        if (isFirstPage && loadingState.status() !is LoadStatus.LoadingStatus) {
            cl.clearComments()
        }

        appendCommentPage(tid, page, cl.items.size)

        // The first page arriving ends a location load that was still marked as running.
        if (isFirstPage && loadingState.status() is LoadStatus.LoadingStatus) {
            loadingState.reset()
        }

        // When page.isHasNext is false, the no-comments state shows unless the list already ends with a
        // TipItem; in that case state 0 is emitted.
        if (page.isHasNext) {
            eventFlow.tryEmit(PaginationEvent.LoadState(3, 0))
        } else {
            if (cl.items.isEmpty() || cl.items.last() !is TipItem) {
                eventFlow.tryEmit(
                    PaginationEvent.LoadState(2, R.string.space_forum_post_no_comments)
                )
            } else {
                eventFlow.tryEmit(PaginationEvent.LoadState(0, 0))
            }
        }
    }

    /**
     * Turns a comment page into list rows, one comment row followed by at most two reply rows, and
     * inserts them in one call at insertIndex.
     */
    private fun appendCommentPage(
        tid: String,
        page: ForumPostCommentPage,
        insertIndex: Int
    ) {
        val cl = commentListView ?: return
        val maxShow = 2
        // At most two replies per comment, fewer when outCommentNums is smaller; 0 shows none for
        // comments with several replies.
        val replyCount = page.outCommentNums.coerceAtMost(maxShow)
        val total = page.total
        val wrappers = mutableListOf<Any>()

        // The paging row at commentIndex gets the page's total, if that row exists and is a
        // ReplyPageItem.
        val entity = cl.commentIndex().run {
            if (ForumExtend.isValidIndex(this, cl.items)) {
                cl.items[this] as? ReplyPageItem
            } else {
                null
            }
        }
        entity?.total = total

        page.list?.forEach { comment ->
            val existing = cl.items
            if (existing.isNotEmpty()) {
                // Duplicates are checked only against rows already in the list, not against rows
                // built earlier in this same page.
                val dup = existing.any {
                    (it as? CommentUiDto)?.commentDto?.id == comment.id
                }
                if (dup) {
                    LogUtils.warn(TAG, "comment repeat: ${comment.id}")
                    return@forEach
                }
            }
            wrappers.add(CommentUiDto(tid, comment))

            comment.topReplyDtos?.let { replies ->
                when {
                    // A single reply is always shown, as ONLY, whatever replyCount is, unless that
                    // reply is already in the list.
                    replies.size == 1 -> {
                        val commentId = comment.id ?: ""
                        val topReplyId = replies[0].id ?: ""
                        if (!cl.containsReply(commentId, topReplyId)) {
                            val replyNum = comment.replyNum
                            val topReply = replies[0]
                            wrappers.add(
                                CommentReplyEntity(tid, false, replyNum, false, ListPos.ONLY, topReply)
                            )
                        }
                    }

                    else -> {
                        // With replyCount 2 and three replies, index 0 is TOP, index 1 is SINK and
                        // index 2 is skipped. With replyCount 1 only index 0 is shown, as TOP,
                        // because TOP is checked first.
                        replies.forEachIndexed { index, reply ->
                            if (index < replyCount) {
                                val commentId = comment.id ?: ""
                                val replyId = reply.id ?: ""
                                if (!cl.containsReply(commentId, replyId)) {
                                    val pos =
                                        if (index == 0) ListPos.TOP else if (index == replyCount - 1) ListPos.SINK else ListPos.MIDDLE
                                    wrappers.add(
                                        CommentReplyEntity(
                                            tid, false, comment.replyNum, false, pos, reply
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        cl.insertItems(wrappers, insertIndex, false)
    }

    /**
     * Places a located comment and its top replies at the end of the list, adds the rest of the
     * page after it, scrolls to the comment area and keeps paging.
     */
    private suspend fun handleLocationComment(
        tid: String,
        locationResp: ForumPostCommentMiddleBean?,
        locationCommentId: String
    ) {
        val cl = commentListView ?: return

        // With an empty list the location attempt simply stops: the loading state is reset and no
        // page is requested.
        if (cl.items.isEmpty()) {
            LogUtils.info(TAG, "handleLocationComment: items empty")
            loadingState.reset()
            return
        }

        // A comment already in the list only needs a scroll; no request follows.
        if (cl.containsComment(locationCommentId)) {
            eventFlow.tryEmit(PaginationEvent.ScrollToComment(locationCommentId))
            loadingState.reset()
            return
        }

        // Missing data falls back to plain paging from the cursor.
        val entity = locationResp?.data
        if (entity == null) {
            loadingState.reset()
            loadNextCommentPage(tid, true)
            return
        }

        // The target comment is searched only in the location page's list. If it is not there, plain
        // paging takes over.
        val locationComment = entity.locationPage?.list?.find { it.id == locationCommentId }
        if (locationComment == null) {
            loadingState.reset()
            loadNextCommentPage(tid, true)
            return
        }

        // Capped at 2, with 2 used when the first page is missing.
        val maxShow = entity.firstPage?.outCommentNums?.coerceAtMost(2) ?: 2
        val topReplies = locationComment.topReplyDtos ?: emptyList()
        val wrappers = mutableListOf<Any>()
        // Only the located comment is built with the extra true flag.
        wrappers.add(
            CommentUiDto(tid, locationComment, true)
        )
        when {
            topReplies.size == 1 -> wrappers.add(
                CommentReplyEntity(
                    tid, false, locationComment.replyNum, false, ListPos.ONLY, topReplies[0]
                )
            )

            topReplies.size > 1 -> {
                topReplies.forEachIndexed { index, reply ->
                    if (index < maxShow) {
                        // As in appendCommentPage, index 0 is always TOP, so with maxShow 1 a
                        // single TOP row is shown.
                        val pos = when (index) {
                            0 -> ListPos.TOP
                            maxShow - 1 -> ListPos.SINK
                            else -> ListPos.MIDDLE
                        }
                        wrappers.add(
                            CommentReplyEntity(tid, false, locationComment.replyNum, false, pos, reply)
                        )
                    }
                }
            }
        }

        // prepareInsert is called before the located rows are appended at the end with the true
        // flag.
        cl.prepareInsert()
        cl.insertItems(wrappers, cl.items.size, true)

        // The first page is preferred. When it is missing, the location page is appended instead,
        // and its copy of the located comment is skipped by appendCommentPage's duplicate check.
        val pageData = entity.firstPage ?: entity.locationPage
        if (pageData != null) {
            appendCommentPage(tid, pageData, cl.items.size)
        }

        eventFlow.tryEmit(PaginationEvent.ScrollToCommentArea)
        // Paging goes on after the located rows, so the next page follows them.
        loadNextCommentPage(tid, true)
    }

    /**
     * Builds the target comment, one other reply and the target reply (marked with true and TOP),
     * inserts them after the comment's row, then scrolls to the reply and continues paging.
     */
    private fun handleLocationReply(
        tid: String,
        locationResp: ForumLocationReplyServerBean,
        locationCommentId: String,
        locationReplyId: String
    ) {
        // Without a list the location is abandoned and nothing is requested.
        val cl = commentListView ?: run {
            loadingState.reset()
            return
        }

        val replyList = locationResp.locationPage
        // Only an empty location list falls back to paging; a null location page still goes on
        // with the first page's data.
        if (replyList != null && replyList.list?.isEmpty() == true) {
            loadingState.reset()
            loadNextCommentPage(tid, true)
            return
        }

        // Taken from outReplyNums, capped at 2, and 2 when the first page is missing.
        val maxShow = locationResp.firstPage?.let { it.outReplyNums.coerceAtMost(2) } ?: 2

        val wrappers = mutableListOf<Any>()
        var hasRealComment = false
        var commentWrapper: CommentUiDto? = null
        var canDtoBean: ForumPostDetailServerBean.DataBean.CanDtoBean? = null

        val cb = locationResp.firstPage
        if (cb != null) {
            val comment = cb.commentDto
            canDtoBean = comment.canDtoBean
            canDtoBean?.let { dto ->
                dto.isCanSetCommentVisibleToSelf = dto.isCanSetCommentVisibleToSelf
            }
            // Decides both whether a comment row is added and which row the inserts anchor to.
            hasRealComment = cl.containsComment(comment.id ?: "")
            commentWrapper = CommentUiDto(tid, comment)
            if (!hasRealComment) wrappers.add(commentWrapper)
            val topReplyDtos = cb.replys
            if (topReplyDtos != null && topReplyDtos.isNotEmpty()) {
                // The first reply of the first page that is not the target is placed: SINK when
                // the comment has more replies than maxShow, otherwise MIDDLE.
                val reply0 = topReplyDtos.find { it.id != locationReplyId }
                val locReplyWrapper = reply0?.let {
                    val replyNum1 = cb.commentDto.replyNum
                    val replyNum2 = commentWrapper?.commentDto?.replyNum ?: 0
                    val pos = if (replyNum2 > maxShow) ListPos.SINK else ListPos.MIDDLE
                    CommentReplyEntity(tid, false, replyNum1, false, pos, reply0)
                }
                locReplyWrapper?.let { wrappers.add(it) }
            }
        }
        // Worked case: first page replies [r1 target, r2] and location list [r1, r3]. Rows start
        // as [comment, r2]; r1 finds r2 at index 1 and goes in before it as TOP. r3 then finds r2
        // at index 2, is not the target, and is skipped.
        replyList?.list?.forEach { reply ->
            reply.canDtoBean = cb?.commentDto?.canDtoBean
            val index =
                wrappers.indexOfFirst { it is CommentReplyEntity && it.topReplyDtoBean.id != locationReplyId }
            val shouldInsert =
                reply.id != locationReplyId && !ForumExtend.isValidIndex(index, wrappers)
            if (shouldInsert) {
                val commentNum = commentWrapper?.commentDto?.replyNum
                    ?: 0
                val replyWrapper = CommentReplyEntity(
                    tid, false, commentNum, false, ListPos.SINK, reply
                )
                wrappers.add(replyWrapper)
            } else if (reply.id == locationReplyId) {
                val commentNum = commentWrapper?.commentDto?.replyNum
                    ?: 0
                val replyWrapper = CommentReplyEntity(
                    tid, true, commentNum, false, ListPos.TOP, reply
                )
                if (ForumExtend.isValidIndex(index, wrappers)) {
                    wrappers.add(index, replyWrapper)
                } else {
                    wrappers.add(replyWrapper)
                }
            }
        }

        cl.prepareInsert()
        // Rows go right after the existing comment row when there is one, otherwise after the row
        // at commentIndex(). With an invalid anchor nothing is inserted, but the scroll and page
        // request below still run.
        if (hasRealComment) {
            val anchorIdx = cl.indexOfComment(locationCommentId)
            if (ForumExtend.isValidIndex(anchorIdx, cl.items)) {
                cl.insertItems(wrappers, anchorIdx + 1, false)
            }
        } else {
            val anchorIdx = cl.commentIndex()
            if (ForumExtend.isValidIndex(anchorIdx, cl.items)) {
                cl.insertItems(wrappers, anchorIdx + 1, false)
            }
        }

        eventFlow.tryEmit(PaginationEvent.ScrollToReplyIndex(locationReplyId))
        loadNextCommentPage(tid, true)
    }

    /** A reply page that came in elsewhere goes under the comment it names, as a loaded page does. */
    fun onReplyPageLoaded(tid: String, response: ForumReplyListBean) =
        handleReplyPage(tid, response, response.data?.commentDto?.id.orEmpty())

    /**
     * Inserts a loaded reply page under its comment, updates row positions and load states, and
     * scrolls to the reply that was last before it.
     */
    private fun handleReplyPage(
        tid: String,
        response: ForumReplyListBean,
        commentId: String
    ) {
        val cl = commentListView ?: return

        // A missing comment id, missing data or non-zero code shows the server toast if there is
        // one and returns the footer to MORE.
        if (TextUtils.isEmpty(commentId) || response.data == null || response.code != 0) {
            if (!TextUtils.isEmpty(response.toast)) {
                eventFlow.tryEmit(PaginationEvent.ShowToast(response.toast))
            }
            cl.setLoadStatus(ReplyListLoadState.MORE)
            return
        }

        val replies = response.data?.replys ?: run {
            cl.setLoadStatus(ReplyListLoadState.MORE)
            return
        }
        if (replies.isEmpty()) {
            cl.setLoadStatus(ReplyListLoadState.MORE)
            return
        }

        // With no recorded last id, rows go after the comment's last reply, or right after the
        // comment row when it has none. Otherwise they go after the recorded reply. For example a
        // comment at 5 with replies at 6 and 7 gets new rows from 8.
        val lastReplyId = replyPaging.lastReplyId(commentId)
        val insertIndex = if (TextUtils.isEmpty(lastReplyId)) {
            val lastIdx = cl.lastReplyIndex(commentId)
            if (lastIdx == -1) cl.indexOfComment(commentId) + 1
            else lastIdx + 1
        } else {
            cl.indexOfReply(lastReplyId) + 1
        }
        val prevItemIndex = insertIndex - 1

        // The reply just above the insert point stops being the sink: it becomes MIDDLE with state
        // END, and its index is kept for the scroll below.
        val endCardIndex = if (ForumExtend.isValidIndex(prevItemIndex, cl.items)) {
            (cl.items[prevItemIndex] as? CommentReplyEntity)?.let { prevReply ->
                prevReply.listPos = ListPos.MIDDLE
                prevReply.loadState = ReplyListLoadState.END
                prevItemIndex
            } ?: -1
        } else {
            -1
        }

        // Already-shown replies are dropped. Every new row carries MORE when the page has more is
        // true, otherwise END.
        val newWrappers = replies
            .filterNot { cl.containsReply(commentId, it.id) }
            .map { reply ->
                reply.canDtoBean = response.data.commentDto.canDtoBean
                CommentReplyEntity(
                    tid, false, response.data.commentDto.replyNum, false, ListPos.MIDDLE, reply,
                    loadState = if (response.data.isHasNext) ReplyListLoadState.MORE else ReplyListLoadState.END
                )
            }.toMutableList()

        // An invalid insert point drops the page, and the comment's paging is not marked finished.
        val isInsert = ForumExtend.isInsertIndexValid(cl.items, insertIndex)
        if (!isInsert) return

        replyPaging.markFinished(commentId)
        (newWrappers.lastOrNull() as? CommentReplyEntity)?.listPos = ListPos.SINK
        cl.insertItems(newWrappers, insertIndex, true)
        // Once the reply rows in the list reach the comment's replyNum, the reply item found for
        // the comment is set to END.
        val noMoreReply = cl.replyCount(commentId) >= response.data.commentDto.replyNum
        if (noMoreReply) cl.findReplyItem(commentId)?.loadState = ReplyListLoadState.END
        if (endCardIndex >= 0) {
            eventFlow.tryEmit(PaginationEvent.ScrollToIndex(endCardIndex))
        }
    }

    /**
     * Shows the error message, or a default network-error string when there is none, and returns
     * the reply footer to MORE.
     */
    private fun handleReplyError(msg: String?) {
        eventFlow.tryEmit(
            PaginationEvent.ShowToast(
                msg ?: ForumExtend.getString(R.string.space_forum_session_send_err_net_toast)
            )
        )
        commentListView?.setLoadStatus(ReplyListLoadState.MORE)
    }


    /**
     * Reports one load outcome; type "1" is passed for comment pages and "2" for reply pages.
     */
    private fun trackLoadResult(
        startTime: Long,
        errno: Int?,
        errMsg: String?,
        result: String,
        type: String,
    ) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the duration.
        val duration = SystemClock.elapsedRealtime() - startTime
        // A null errno or errMsg is sent as the text "null" by toString.
        val params = hashMapOf(
            "duration" to duration.toString(),
            "errCode" to errno.toString(),
            "errMsg" to errMsg.toString(),
            "result" to result,
            "pageType" to type,
        )
        VivoDataReportUtils.reportEvent("00162|077", params)
    }

}
