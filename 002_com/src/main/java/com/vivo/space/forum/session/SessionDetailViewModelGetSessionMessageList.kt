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
    // isPic = true marks every bean built from this page as a picture message.
    picFlow.emit(buildUiBeanList(result, myOpenId, otherOpenId, myUserInfo, otherUserInfo, isPic = true))
}
