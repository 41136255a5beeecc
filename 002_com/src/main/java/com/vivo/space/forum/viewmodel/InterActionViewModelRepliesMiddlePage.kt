/*
 * Fetches one page of replies under a comment, keyed by page number, last reply id, sort order and
 * post id. It publishes the page to replyMiddlePage only when the response reports success.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumReplyMiddleReqBean
import com.vivo.space.forum.entity.ReplyMiddlePage
import com.vivo.space.forum.utils.ForumExtend

suspend fun InterActionViewModel.runRepliesMiddlePage(commentId: String, lastReplyId: String, sortType: String, pageNum: Int, tid: String) {
    val replyMiddlePageResponse = ForumKotlinApiService.ServiceFactory.createBbsService().getReplyMiddlePage(
        ForumReplyMiddleReqBean(
            pageNum = pageNum,
            commentId = commentId,
            lastId = lastReplyId,
            order = sortType,
            tid = tid
        )
    )
    if (replyMiddlePageResponse.isSuccess) {
        replyMiddlePage.value = replyMiddlePageResponse.data as ReplyMiddlePage?
    }
    // Checked apart from the success branch: when hasError() holds, the error's toast is shown if
    // it has one. Exceptions from the request are not caught here and reach the caller.
    replyMiddlePageResponse.error?.takeIf { replyMiddlePageResponse.hasError() }?.let {
        it.toast?.let { it1 -> ForumExtend.showToast(null, it1) }
    }
}
