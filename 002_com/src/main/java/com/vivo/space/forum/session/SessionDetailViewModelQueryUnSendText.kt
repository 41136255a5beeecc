/*
 * Reads the stored session for otherOpenId from the session DAO and posts it unchanged to
 * sessionLiveData.
 */
package com.vivo.space.forum.session

import androidx.collection.g_2
import com.vivo.space.forum.db.SessionDao
import com.vivo.space.forum.utils.ForumPersonalMessageHelper

internal suspend fun SessionDetailViewModel.queryUnSendText(otherOpenId: String) {
    val sessionDao: SessionDao = ForumPersonalMessageHelper.getSessionDao()
    val sessionBean = sessionDao.getSessionForCurrentUser(otherOpenId)
    sessionLiveData.value = sessionBean
}
