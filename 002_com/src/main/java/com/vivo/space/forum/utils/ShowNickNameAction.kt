/*
 * Fetches the forum and account nicknames and shows them in the controller's two text views,
 * toasting an error on failure.
 */
package com.vivo.space.forum.utils

import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import request.CommonRequestBean
import app.dimen.ResourceUtils

internal suspend fun ForumNickNameSelectDialogController.showNickNameAction() {
    val response = ForumKotlinApiService.ServiceFactory.createBbsService().getForumAndAccountNickName(CommonRequestBean())
    if (response.isSuccess()) {
        val nickNameInfo = response.data
        // Null data clears both texts, and views that are null are skipped.
        forumNickNameView?.text = nickNameInfo?.forumNickName
        accountNickNameView?.text = nickNameInfo?.accountNickName
    }
    response.error?.let {
        if (response.isFailed) {
            // A null or empty server message is replaced by the generic network-error string.
            val errorMsg = if (it.errorMsg.isNullOrEmpty()) {
                ResourceUtils.getString2(R.string.space_forum_session_send_err_net_toast)
            } else {
                it.errorMsg
            }
            errorMsg?.let { error -> ForumExtend.showToast(null, error) }
        }
    }
}
