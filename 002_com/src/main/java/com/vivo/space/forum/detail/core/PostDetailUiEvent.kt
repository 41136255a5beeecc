package com.vivo.space.forum.detail.core

import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.PostAbNormalEvent

/**
 * One-off events of [PostDetailViewModel]. Not sealed: each collector handles the events it is
 * about and lets the others pass.
 */
interface PostDetailUiEvent {
    object RefreshEvent : PostDetailUiEvent

    data class BackBubbleEvent(val data: PostDetailViewModel.PostDetailBackToBean) : PostDetailUiEvent

    data class AbnormalEvent(val data: PostAbNormalEvent) : PostDetailUiEvent

    data class CommentListUiEvent(val data: PostDetailViewModel.RefreshCommentDataBean) : PostDetailUiEvent

    object AdoptTipsDeleteEvent : PostDetailUiEvent

    data class ProgressUiEvent(val bean: ForumPostDetailServerBean.DataBean.ProgressBean) : PostDetailUiEvent

    /** The first page failed after the preload had already rendered: the video is not loaded. */
    object SkipVideoLoad : PostDetailUiEvent
}
