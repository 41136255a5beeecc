package com.vivo.space.forum.utils

import app.dimen.ResourceUtils
import app.realname.SignedRequestParams
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.MergeNickNameRequestBean
import com.vivo.space.lib.utils.LiveDataBus

/**
 * The server side of the nickname dialog: reads the forum and account nicknames, and merges them
 * into the one the user chose.
 */
internal object ForumNickNameRepository {

    /**
     * Both nicknames, or null when the request fails.
     */
    suspend fun queryNickNames(): ForumNickNameSelectDialogController.NickNameDto? {
        val result = ForumKotlinApiService.ServiceFactory.createBbsService()
            .getForumAndAccountNickName(SignedRequestParams())
        return if (result.isSuccess) result.data else null
    }

    /**
     * Keeps the chosen nickname (1 the forum name, 2 the account name). On success the pages that
     * show the nickname are told through status 1 and the success toast shows; on failure the
     * server's message, if any, shows. Returns whether the merge succeeded.
     */
    suspend fun mergeNickName(selectResult: Int): Boolean {
        val result = ForumKotlinApiService.ServiceFactory.createBbsService()
            .mergeNickName(MergeNickNameRequestBean(selectResult))
        if (result.isSuccess) {
            LiveDataBus.getInstance().with("forum_nick_name_status_changed")
                .postValue(ForumNickNameSelectDialogController.NickNameSelectResult(1))
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_nick_name_select_success))
            return true
        }
        result.error?.message?.let { ForumExtend.showToast(null, it) }
        return false
    }
}
