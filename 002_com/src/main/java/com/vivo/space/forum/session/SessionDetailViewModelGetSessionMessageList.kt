package com.vivo.space.forum.session

import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import kotlinx.coroutines.flow.first

internal suspend fun SessionDetailViewModel.getSessionMessageList(
    otherOpenId: String,
    myOpenId: String,
    pageNum: Int,
    receiveMsgNumber: Int,
    myUserInfo: UserInfo?,
    otherUserInfo: UserInfo?,
) {
    val result = ForumPersonalMessageHelper.getDatabase().messageDao().getConversationPage(otherOpenId, myOpenId, pageNum, receiveMsgNumber)
    // The flow keeps no page: the screen's collector, which starts with the screen (after this
    // first load was asked for in onCreate), must be there, or an early answer is lost.
    messageFlow.subscriptionCount.first { it > 0 }
    // Each page is built as a refresh, so picture status checks run for its messages.
    messageFlow.emit(buildUiBeanList(result, myOpenId, otherOpenId, myUserInfo, otherUserInfo, isRefreshOrNewMsg = true))
}
