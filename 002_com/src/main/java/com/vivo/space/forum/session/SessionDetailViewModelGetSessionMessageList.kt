package com.vivo.space.forum.session

import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.utils.ForumPersonalMessageHelper

internal suspend fun SessionDetailViewModel.getSessionMessageList(
    otherOpenId: String,
    myOpenId: String,
    pageNum: Int,
    receiveMsgNumber: Int,
    myUserInfo: UserInfo?,
    otherUserInfo: UserInfo?,
) {
    val result = ForumPersonalMessageHelper.getDatabase().messageDao().getConversationPage(otherOpenId, myOpenId, pageNum, receiveMsgNumber)
    // Each page is built as a refresh, so picture status checks run for its messages.
    messageFlow.emit(buildUiBeanList(result, myOpenId, otherOpenId, myUserInfo, otherUserInfo, isRefreshOrNewMsg = true))
}
