/*
 * Sealed, so a `when` over an event in the observer can cover every subclass without an else
 * branch; the objects carry no data and the data classes carry what the dialog needs.
 */
package com.vivo.space.forum.detail.core

import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.share.fragment.ShareTextFragment

/**
 * One-off dialog events of the post detail page, posted by [DialogViewModel] and shown by the
 * activity's dialog observer.
 */
sealed class PostDetailEvent {
    /**
     * One shared instance, so every post of it is equal to every other.
     */
    object DismissLoadingEvent : PostDetailEvent()

    /** The tips dialog runs [text] when it is confirmed. */
    data class ShowToastEvent(val text: () -> Unit) : PostDetailEvent()

    data class ReportEvent(val data: Boolean) : PostDetailEvent()

    data class VoteUpEvent(val dto: VoteDto) : PostDetailEvent()

    data class VoteDownEvent(val dto: VoteDto) : PostDetailEvent()

    data class ShareEvent(val dto: ForumPostDetailServerBean.DataBean.ForumShareDto) : PostDetailEvent()

    /**
     * flag defaults to false, so posts that leave it out get false.
     */
    data class ShareWithStateEvent(
        val dto: ForumPostDetailServerBean.DataBean.ForumShareDto,
        val flag: Boolean = false,
    ) : PostDetailEvent()

    /**
     * isSave has no default: each post must give it.
     */
    data class ShareAndSaveEvent(
        val dto: ForumPostDetailServerBean.DataBean.ForumShareDto,
        val isSave: Boolean,
    ) : PostDetailEvent()

    data class ShowShareDialogEvent(val bean: ShareTextFragment.ShareTextUIBean) : PostDetailEvent()

    /**
     * Only subtitle may be null; text is always given.
     */
    data class ShareTextEvent(
        val isVisible: Boolean,
        val text: String,
        val isEnabled: Boolean,
        val subtitle: String?,
    ) : PostDetailEvent()

    object ShowQuestionEvent : PostDetailEvent()

    /**
     * Carries the view model's back-to bean as it stands.
     */
    data class ShowTipsEvent(val backToBean: PostDetailViewModel.PostDetailBackToBean) : PostDetailEvent()

    object ShowReplyEvent : PostDetailEvent()

    object ReloadEvent : PostDetailEvent()

    object InteractionEvent : PostDetailEvent()
}
