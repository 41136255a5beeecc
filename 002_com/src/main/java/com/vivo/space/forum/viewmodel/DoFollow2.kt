/*
 * Sends a follow request for one user and reports the result to an optional listener. A missing
 * response, a nonzero code or missing data each return early with a message passed to
 * onCommentAction. Only code 0 with data reaches onFollowClick and the success toast. Exceptions
 * from the request are caught, logged and reported like a missing response.
 */
package com.vivo.space.forum.viewmodel

import com.google.android.exoplayer2.k1_2
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.utils.ForumExtend
import app.util3.FileIoUtil
import app.dimen.ResourceUtils

suspend fun InterActionViewModel.doFollow2(userOpenId: String, callback: InterActionViewModel.CommentActionListener?) {
    try {
        val result = ForumKotlinApiService.ServiceFactory.createBbsService().followUser(
            FollowRequestBean().apply { setFollowedOpenId(userOpenId) }
        )
        if (result == null) {
            // No response: report the message supplied by the error helper
            FileIoUtil.showNetExceptionMessage { _, message -> callback?.onCommentAction(0, message) }
            return
        }
        // The server's toast text is used when present; when it is null, the generic
        // server-exception string is sent along with the server's code.
        if (result.getCode() != 0 || result.getData() == null) {
            // Without a listener the error helper is still asked for its message
            callback?.onCommentAction(result.getCode(), result.getToast() ?: ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception))
                ?: FileIoUtil.showNetExceptionMessage { _, message -> callback?.onCommentAction(0, message) }
            return
        }
        callback?.onFollowClick(result.getData()!!)
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_already_follow))
    } catch (e: Exception) {
        k1_2.c("doFollow ex = ", e.message, "InterActionViewModel")
        FileIoUtil.showNetExceptionMessage { _, message -> callback?.onCommentAction(0, message) }
    }
}
