/*
 * Sends the dialog's chosen nickname to the server to be merged. On success it does four things in
 * order: broadcasts a status event with code 1, shows a confirmation toast, notifies the optional
 * listener and dismisses the dialog. On error it shows the server's message as a toast, but only
 * when one is present.
 */
package com.vivo.space.forum.utils

import android.content.Context
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.MergeNickNameRequestBean
import com.vivo.space.lib.utils.LiveDataBus
import app.dimen.ResourceUtils
import com.vivo.space.forum.utils.ForumExtend.showToast

/**
 * 合并账号与论坛昵称
 */
internal suspend fun mergeNickNameRequest(
    dialogController: ForumNickNameSelectDialogController,
    context: Context,
    jump: ForumNickNameSelectDialogController.NickNameSelectListener?
) {
    val apiService = ForumKotlinApiService.ServiceFactory.createBbsService()
    // The selection is read from the controller's static getSelectResult at the moment of the
    // call.
    val data = MergeNickNameRequestBean(ForumNickNameSelectDialogController.getSelectResult(dialogController))
    val responseDto = apiService.mergeNickName(data)
    if (responseDto.isSuccess) {
        val msg = responseDto.data
        LiveDataBus.getInstance().with<ForumNickNameSelectDialogController.NickNameStatusEvent>("forum_nick_name_status_changed")
            .postValue(ForumNickNameSelectDialogController.NickNameStatusEvent(1))
        showToast(context, ResourceUtils.getString2(R.string.space_forum_nick_name_select_success))
        jump?.onNickNameSelected()
        dialogController.dismissDialog()
    }
    if (responseDto.hasError()) {
        val errorMsg = responseDto.getError()?.message
        // A null message leaves the error silent, while an empty one is still shown.
        if (null != errorMsg) {
            showToast(context, errorMsg)
        }
    }
}
