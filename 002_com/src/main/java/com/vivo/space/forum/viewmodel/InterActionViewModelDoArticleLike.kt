/*
 * Likes or unlikes an article, then always posts unlikeEvent with the request result, which is
 * null if the call threw.
 */
package com.vivo.space.forum.viewmodel

import org.greenrobot.eventbus.EventBus
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPostDoLikeRequestBean
import com.vivo.space.forum.utils.ForumExtend
import events.LikeRecord

internal suspend fun InterActionViewModel.doArticleLike(
    tid: String,
    isLike: Boolean,
    pageType : InterActionPageSource,
    avatarUrl: String,
    userType: Int?
) {
    val forumBaseBean = try {
        ForumKotlinApiService.ServiceFactory.createBbsService().doArticleLike(
            ForumPostDoLikeRequestBean(
                tid,
                getOperationType(isLike)
            )
        )
    } catch (e: Exception) {
        null
    }
    // The record is posted only for code 0 and carries !isLike; the like toast shows only when
    // isLike is false and an avatar URL is present.
    if (forumBaseBean?.code == 0) {
        EventBus.getDefault().post(LikeRecord(pageType.value, tid, !isLike))
        if (!isLike && avatarUrl.isNotEmpty())  {
            ForumExtend.showLikeToast(userType, avatarUrl)
        }
    }
    unlikeEvent.value = ActionDto(tid, ActionType.ARTICLE, forumBaseBean, isLike = isLike)
}
