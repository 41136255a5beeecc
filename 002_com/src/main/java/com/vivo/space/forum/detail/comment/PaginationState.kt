package com.vivo.space.forum.detail.comment

import com.vivo.space.forum.detail.core.PostDetailViewModel

/** The page of comments to ask for next and its sort order ("" is the server's default). */
class CommentCursor(private val pageNum: Int, private val sortType: String) {
    fun pageNum(): Int = pageNum

    fun sortType(): String = sortType
}

/** Comment paging of the post detail page: the next page number and the sort order. */
class PaginationState {
    private var nextPage = 1
    var sortType: String = ""

    fun cursor(): CommentCursor = CommentCursor(nextPage, sortType)

    /** A request for the current page went out; the next one asks for the page after it. */
    fun markRequested() {
        nextPage++
    }

    fun reset() {
        nextPage = 1
    }

    /**
     * A change to the comment [commentId] (its replies cleared) reloads the comments from the first
     * page.
     */
    fun clearForComment(commentId: String) {
        if (commentId.isNotEmpty()) reset()
    }
}

/** Reply paging per comment: pages loaded so far and the last reply id a request started after. */
class ReplyPaging {
    private val pagesLoaded = HashMap<String, Int>()
    private val lastReplyIds = HashMap<String, String>()

    fun pageNum(commentId: String): Int = (pagesLoaded[commentId] ?: 0) + 1

    fun record(commentId: String, lastReplyId: String) {
        lastReplyIds[commentId] = lastReplyId
    }

    fun lastReplyId(commentId: String): String = lastReplyIds[commentId] ?: ""

    /** A page of the comment's replies came in. */
    fun markFinished(commentId: String) {
        pagesLoaded[commentId] = (pagesLoaded[commentId] ?: 0) + 1
    }

    fun remove(commentId: String) {
        pagesLoaded.remove(commentId)
        lastReplyIds.remove(commentId)
    }

    fun reset() {
        pagesLoaded.clear()
        lastReplyIds.clear()
    }
}

/** Whether a locate load (of a comment or a reply) is running. */
sealed class LoadStatus {
    object Idle : LoadStatus()

    data class LoadingStatus(val commentId: String, val replyId: String?) : LoadStatus()
}

class LoadingState {
    private var status: LoadStatus = LoadStatus.Idle

    fun status(): LoadStatus = status

    fun startLocationComment(commentId: String) {
        status = LoadStatus.LoadingStatus(commentId, null)
    }

    fun startLocationReply(commentId: String, replyId: String) {
        status = LoadStatus.LoadingStatus(commentId, replyId)
    }

    fun reset() {
        status = LoadStatus.Idle
    }
}

/** The post content the comment paging last started from; a new one resets the paging. */
class EnterState(val postContent: PostDetailViewModel.PostContent?)
