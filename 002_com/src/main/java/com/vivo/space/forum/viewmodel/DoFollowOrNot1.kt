/*
 * Follows or unfollows one user depending on followFlag, with the same response handling as
 * doFollow2. Both branches send an identical request body, so only the service method differs.
 * Null responses, nonzero codes, null data and thrown exceptions all end with a message to
 * onCommentAction. Success passes the data to onFollowClick and shows a toast that matches the
 * direction.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.utils.ForumExtend
import app.util3.FileIoUtil
import app.dimen.ResourceUtils

suspend fun InterActionViewModel.doFollowOrNot1(
    followFlag: Boolean,
    userOpenId: String,
    callback: InterActionViewModel.CommentActionListener?
) {
    try {
        val service = ForumKotlinApiService.ServiceFactory.createBbsService()
        val result = if (followFlag) {
            service.followUser(FollowRequestBean().apply { setFollowedOpenId(userOpenId) })
        } else {
            service.unFollowUser(FollowRequestBean().apply { setFollowedOpenId(userOpenId) })
        }
        if (result == null) {
            // No response: report the message supplied by the error helper
            FileIoUtil.showNetExceptionMessage { _, message -> callback?.onCommentAction(0, message) }
            return
        }
        if (result.getCode() != 0 || result.getData() == null) {
            // Without a listener the error helper is still asked for its message
            callback?.onCommentAction(result.getCode(), result.getToast() ?: ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception))
                ?: FileIoUtil.showNetExceptionMessage { _, message -> callback?.onCommentAction(0, message) }
            return
        }
        callback?.onFollowClick(result.getData()!!)
        // followFlag picks the toast as well: true shows the already-follow text and false shows
        // the cancelled-follow text.
        if (followFlag) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_already_follow))
        } else {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_already_cancel_follow))
        }
    } catch (e: Exception) {
        // Unlike doFollow2, the exception is not logged before the message is reported.
        FileIoUtil.showNetExceptionMessage { _, message -> callback?.onCommentAction(0, message) }
    }
}
