/*
 * Sets the blocked flag on each stored session of the current user from a returned block list.
 * launchQueryBlockListOnSuccess runs the work on the message helper's shared scope.
 * queryBlockListOnSuccess reads the sessions and updates them one at a time.
 */
package com.vivo.space.forum.viewmodel

import api.data.ItemListRecord
import com.vivo.space.forum.db.PersonalMessageRoomDatabase
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.lib.base.BaseApplication
import account2.UserInfoManager
import kotlinx.coroutines.launch

/**
 * The block list (IMManager.queryConversations, BlockListQueryCallback) is written to the stored
 * sessions on the message helper's scope.
 */
fun launchQueryBlockListOnSuccess(queryUserBlackListDS: ItemListRecord) {
    ForumPersonalMessageHelper.scope.launch { queryBlockListOnSuccess(queryUserBlackListDS) }
}

internal suspend fun queryBlockListOnSuccess(queryUserBlackListDS: ItemListRecord) {
    val list =
        ForumPersonalMessageHelper.database.sessionDao.getSessionsByMyOpenId(UserInfoManager.getInstance().openId)
    // A null session list means no session is updated.
    if (list != null) {
        for (session in list) {
            // Stores 1 when otherOpenId is in items and 0 otherwise, so sessions no longer blocked
            // are reset. For example, items [x] with sessions for x and y stores 1 for x and 0 for
            // y.
            PersonalMessageRoomDatabase.getInstance(BaseApplication.getInstance()).sessionDao.updateBlockStatusForCurrentUser(
                if (queryUserBlackListDS.items.contains(session.otherOpenId)) 1 else 0,
                session.otherOpenId
            )
        }
    }
}
