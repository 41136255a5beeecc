package com.vivo.space.forum.detail.interaction

import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean
import com.vivo.space.forum.viewmodel.ActionDto

/**
 * One-off results of [InteractionViewModel] (likes, collects, follows) for the post detail page.
 * Not sealed: the page handles the events it shows and lets the others pass.
 */
interface InteractionEvent {
    /** The collect state of tid changed on another page. */
    data class CollectStateChanged(val tid: String, val isCollect: Boolean) : InteractionEvent

    /** The like state of tid changed on another page. */
    data class LikeStateChanged(val tid: String, val isCancel: Boolean) : InteractionEvent

    /** A suggestion's like finished; position -1 means no row to refresh. */
    data class SuggestLikeResult(val position: Int, val isSuccess: Boolean) : InteractionEvent

    data class CollectResult(val actionDto: ActionDto, val toastText: String?, val isSuccess: Boolean) :
        InteractionEvent

    /** avatarUrl and userType are set only for a successful like. */
    data class ArticleLikeResult(
        val actionDto: ActionDto,
        val isSuccess: Boolean,
        val errorText: String?,
        val avatarUrl: String,
        val userType: Int?,
    ) : InteractionEvent

    data class CommentLikeResult(
        val actionDto: ActionDto,
        val isSuccess: Boolean,
        val errorText: String?,
        val avatarUrl: String,
        val userType: Int?,
    ) : InteractionEvent

    data class ReplyLikeResult(
        val actionDto: ActionDto,
        val isSuccess: Boolean,
        val errorText: String?,
        val avatarUrl: String,
        val userType: Int?,
    ) : InteractionEvent

    /** data is the new relation, present only on success. */
    data class FollowResult(
        val openId: String,
        val data: ForumFollowAndFansUserDtoBean.RelateDtoBean?,
        val isSuccess: Boolean,
        val toastText: String?,
    ) : InteractionEvent
}
