/*
 * Fetches the account and forum nicknames with a signed request and writes them into the dialog's
 * two text views. Success and error are checked separately, so one response can both fill the
 * views and show a toast.
 */
package com.vivo.space.forum.utils

import app.realname.SignedRequestParams
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.ForumExtend.showToast

/**
 * 加载论坛和账号的昵称
 */
internal suspend fun loadForumAndAccountNickName(dialogController: ForumNickNameSelectDialogController) {
    val apiService = ForumKotlinApiService.ServiceFactory.createBbsService()
    val responseDto = apiService.getForumAndAccountNickName(SignedRequestParams())
    if (responseDto.isSuccess) {
        val data = responseDto.data
        dialogController.accountNickName?.text = data?.accountNickName
        dialogController.forumNickName?.text =
            data?.bbsNickName
    }
    if (responseDto.hasError()) {
        // The server's toast text is preferred; a null or empty one falls back to the network
        // error string.
        val toastMsg =
            responseDto.getError()?.toast.takeIf { !it.isNullOrEmpty() }
                ?: ResourceUtils.getString2(R.string.space_forum_session_send_err_net_toast)
        if (toastMsg != null) {
            showToast(null, toastMsg)
        }
    }
}
