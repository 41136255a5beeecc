/*
 * Re-fetches a post's mixed detail and turns the reply into events on the view model's event flow.
 * A success with a detailVo first emits any new feedback progress. It then either rebuilds the
 * whole comment area or, when no rebuild is asked for, may drop the adopt tips item. The comment
 * list is filled by PostCommentHandler and then QuestionListBuilder, in that order, on one shared
 * list.
 */
package com.vivo.space.forum.detail.core

import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.MixDetailRequestBean
import com.vivo.space.forum.handler.PostCommentHandler
import com.vivo.space.forum.handler.QuestionListBuilder
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewholder.PostDetailCommentAdoptTipsDelegate
import com.vivo.space.lib.utils.LogUtils

internal suspend fun PostDetailViewModel.refreshCommentAndQuestionArea(
    tid: String,
    needRefreshComment: Boolean
) {
    val response = ForumKotlinApiService.ServiceFactory.createBbsService().getMixDetailForRefreshDetail(
        MixDetailRequestBean(tid, from = 14)
    )
    if (response.isSuccess) {
        val forumDetailBean = response.data
        LogUtils.i("PostDetailViewModel", "refreshCommentArea success $forumDetailBean")
        val dataBean = forumDetailBean?.detailVo
        if (dataBean != null) {
            val journeyBean = dataBean.feedBackBean?.progressBean// 新的进度
            if (journeyBean != null) {
                // Emitted ahead of the comment events, so collectors get the progress before the
                // list event or the delete event.
                _eventFlow.emit(PostDetailUiEvent.ProgressUiEvent(journeyBean))
            }

            // 处理评论列表
            if (needRefreshComment) {// 需要刷新评论时
                val allCommentList = ArrayList<Any>()
                // The handler fills the list first, so the question builder works on a list that
                // already holds the comments.
                PostCommentHandler().handle(dataBean, allCommentList)
                QuestionListBuilder().build(dataBean, allCommentList)
                LogUtils.i("PostDetailViewModel", "refreshCommentArea list $allCommentList")
                val refreshCommentDataBean = PostDetailViewModel.RefreshCommentDataBean(allCommentList)
                _eventFlow.emit(PostDetailUiEvent.CommentListUiEvent(refreshCommentDataBean))
            } else if (!(ForumExtend.isQuestionPost(dataBean) &&
                    ForumUserUtils.isCurrentUser(dataBean.author.openId) &&
                    (dataBean.feedBackBean == null ||
                            dataBean.feedBackBean!!.acceptFrameType != PostDetailCommentAdoptTipsDelegate.AcceptFrameType.HIDE.status))
            ) {
                // 除自己发的、采纳提示未隐藏的求助帖外，删除采纳提示项
                LogUtils.i("PostDetailViewModel", "ready to deleteAdoptTipsItem")
                // Only the current user's own question post keeps its tips, and only while
                // acceptFrameType is not HIDE; a missing feedBackBean counts as not hidden. Anyone
                // else's post, or a non-question post, always gets the delete event.
                _eventFlow.emit(PostDetailUiEvent.AdoptTipsDeleteEvent)
            }
        }
    }
    // This runs whether or not the request succeeded, but only parse failures (a result built
    // without a server reply carries code Int.MIN_VALUE) are logged; other errors are dropped
    // silently.
    val error = response.error
    if (error != null && error.code == Int.MIN_VALUE) {
        LogUtils.e("PostDetailViewModel", "refreshCommentArea failed, ${error.code} ${error.message}")
    }
}
