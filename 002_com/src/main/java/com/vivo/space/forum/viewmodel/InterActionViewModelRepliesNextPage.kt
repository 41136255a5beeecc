/*
 * Loads the next page of replies for a comment and publishes the result to replyList, including
 * null or failed results. It shows the server toast on failure and reports the load outcome
 * against listStartLoadTime. If an exception is thrown, replyList is set to null and code -1 is
 * reported with the exception message.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPostReplysRequestBean
import com.vivo.space.forum.entity.ForumReplyListBean
import com.vivo.space.forum.utils.ForumExtend

suspend fun InterActionViewModel.runRepliesNextPage(tid: String, commentId: String, pageType: String, sortType: String, pageNum: Int, lastReplyId: String, listStartLoadTime: Long) {
    try {
        // A pageType of "2" asks for 20 replies per page; any other value asks for 10.
        val model = ForumPostReplysRequestBean(
            tid = tid,
            commentId = commentId,
            pageSize = if (pageType == "2") "20" else "10",
            order = sortType,
            pageNum = pageNum,
            lastId = lastReplyId
        )
        val replies: ForumReplyListBean? = ForumKotlinApiService.ServiceFactory.createBbsService().getRepliesNextPage(model)
        // This is set before the result is checked, so observers also receive null or
        // non-zero-code responses.
        replyList.value = replies
        (replies == null || replies.code != 0).takeIf { it }?.let {
            replies?.toast?.let { it1 -> ForumExtend.showToast(null, it1) }
        }
        this@runRepliesNextPage.reportCommentResult(
            listStartLoadTime,
            replies?.code,
            replies?.msg,
            if (replies?.code == 0) "1" else "2",
            "2"
        )
    } catch (error: Exception) {
        // The exception path reports a fixed code of -1 and result "2", with the same final "2"
        // argument as the normal path.
        this@runRepliesNextPage.reportCommentResult(
            listStartLoadTime,
            -1,
            error.message,
            "2",
            "2"
        )
        replyList.value = null
    }
}
