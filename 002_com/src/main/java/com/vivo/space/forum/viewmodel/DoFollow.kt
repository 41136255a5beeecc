/*
 * Follows or unfollows a user by open id and reports the result through authorFollowEvent and
 * commentCount. On success with data, authorFollowEvent is set, a confirmation toast is shown and
 * the same event is posted to the default EventBus. Every other outcome sets commentCount to 0,
 * whether it is a nonzero code, missing data, a null result or an exception, and the server toast
 * is shown when one is present.
 */
package com.vivo.space.forum.viewmodel

import android.text.TextUtils
import app.dimen.ResourceUtils
import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.entity.ForumFollowBaseServerBean
import com.vivo.space.forum.utils.ForumExtend
import org.greenrobot.eventbus.EventBus

internal suspend fun InterActionViewModel.doFollow(
    followFlag: Boolean,
    openId: String,
) {
    try {
        val bean = FollowRequestBean()
        bean.setFollowedOpenId(openId)
        // The result is declared inside the try, so failures from building the request and from
        // the call both land in the catch.
        var result: ForumFollowBaseServerBean? = null
        if (followFlag) {
            result = ForumKotlinApiService.ServiceFactory.createBbsService()
                .followUser(bean)
        } else {
            result = ForumKotlinApiService.ServiceFactory.createBbsService()
                .unFollowUser(bean)
        }
        if (result != null) {
            // Requires both a zero code and non-null data, and the !! below relies on this check.
            if (result.getCode() == 0 && result.getData() != null) {
                authorFollowEvent.value =
                    InterActionViewModel.AuthorFollowEvent(openId, result.getData()!!)
                if (followFlag) {
                    ForumExtend.showToast(null,
                        ResourceUtils.getString2(R.string.space_forum_already_follow))
                } else {
                    ForumExtend.showToast(null,
                        ResourceUtils.getString2(R.string.space_forum_already_cancel_follow))
                }
                // Posts the event read back from authorFollowEvent instead of a new instance, so
                // EventBus subscribers receive the object just stored there.
                EventBus.getDefault().post(authorFollowEvent.value)
            } else {
                // TextUtils.isEmpty treats null and "" alike, so neither shows a toast.
                if (!TextUtils.isEmpty(result.getToast())) {
                    ForumExtend.showToast(null, result.getToast())
                }
                commentCount.value = 0
            }
        } else {
            commentCount.value = 0
        }
    } catch (e: Exception) {
        commentCount.value = 0
        k1_2.c("doFollow error ", e.message, "InterActionViewModel")
    }
}
