/*
 * Asks the forum service to merge the nickname picked in this dialog controller. On success it
 * posts status 1 on the nickname-status channel, shows a success toast, runs the optional jump
 * callback and dismisses the dialog.
 */
package com.vivo.space.forum.utils

import android.content.Context
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.MergeNickNameRequestBean
import com.vivo.space.lib.utils.EventBus
import app.dimen.ResourceUtils

/**
 * 融合昵称
 */
internal suspend fun ForumNickNameSelectDialogController.mergeNickNameAction(
    context: Context,
    jump: ForumNickNameSelectDialogController.JumpCallback?
) {
    val response = ForumKotlinApiService.ServiceFactory.createBbsService().mergeNickName(
        MergeNickNameRequestBean(selectedNickName)
    )
    if (response.isSuccess()) {
        val mergeNickNameRes = response.data
        EventBus.getInstance().getChannel("forum_nick_name_status_changed")
            .postValue(ForumNickNameSelectDialogController.NickNameStatusEvent(1))
        ForumExtend.showToast(
            context,
            ResourceUtils.getString2(R.string.space_forum_nick_name_select_success)
        )
        jump?.onJump()
        dismiss()
    }
    // Errors are handled apart from success. A toast appears only when an error object exists,
    // isFailed is true and toastMsg is non-null.
    response.error?.let {
        if (response.isFailed) {
            val errorMsg = it.toastMsg
            errorMsg?.let { msg ->
                ForumExtend.showToast(
                    context,
                    msg
                )
            }
        }
    }
}
