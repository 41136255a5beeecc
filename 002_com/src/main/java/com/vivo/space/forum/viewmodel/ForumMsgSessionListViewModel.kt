/*
 * Keeps the forum private-message session list in LiveData for the UI and refreshes the stored
 * user profiles. getAllSessionList reads the signed-in user's sessions from the local database,
 * attaches each session's last message and the other user's row, then publishes the list and
 * whether it is empty. queryUserInfoByopenIds fetches profiles from the server, stores them
 * together with placeholder rows for ids the server did not return, and passes the server list to
 * userInfoList. updateAllUserInfo feeds it every stored open id. Deletion runs on the helper's
 * shared scope under its mutex rather than on viewModelScope.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import account2.UserInfoManager
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.entity.ForumQueryIds
import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import com.vivo.space.lib.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class ForumMsgSessionListViewModel : ViewModel() {
    /**
     * Starts as an empty list, so observers get a non-null value before the first database
     * emission.
     */
    val sessions = MutableLiveData<List<Session>>(ArrayList())

    companion object {
        @JvmStatic
        fun deleteSessionByOpenId(session: Session) {
            ForumPersonalMessageHelper.scope.launch {
                ForumPersonalMessageHelper.mutex.withLock {
                    ForumPersonalMessageHelper.database.sessionDao.deleteSessions(session)
                    ForumPersonalMessageHelper.database.messageDao.deleteConversation(session.otherOpenId)
                }
            }
        }
    }
    /**
     * Stays false until an emission from getAllSessionList holds at least one session.
     */
    val hasSession = MutableLiveData<Boolean>(false)

    fun getAllSessionList() {
        viewModelScope.launch {
            // Every emission of the flow runs the block again, so the UI follows each change to
            // the signed-in user's sessions until viewModelScope is cancelled.
            ForumPersonalMessageHelper.database.sessionDao.observeSessionsByMyOpenId(UserInfoManager.getInstance().openId)
                .collect {
                    for (session in it) {
                        // The message and user lookups run one after another for each session, and
                        // the list is published only after every entry is filled.
                        session.message =
                            ForumPersonalMessageHelper.database.messageDao.getById(session.lastMsgId)
                        session.userInfo =
                            ForumPersonalMessageHelper.database.userInfoDao.getUserByOpenId(session.otherOpenId)
                    }
                    sessions.value = it
                    hasSession.value = it.isNotEmpty()
                }
        }

    }

    /**
     * Gets the raw server list on success and an empty list on failure.
     */
    val userInfoList = SingleLiveEvent<List<ForumQueryUserInfoServerBean.DataBean.ListBean>>()


    fun queryUserInfoByopenIds(vararg openIds: String) {
        viewModelScope.launch {
            try {
                val result = ForumKotlinApiService.ServiceFactory.createBbsService()
                    .queryForumUserInfo(ForumQueryIds(openIds.toList()))
                // A null result leaves userInfoList unchanged.
                if (result != null) {
                    val list = result.data?.list
                    // Only code 0 with a non-empty list counts as success; any other response goes
                    // to the reset branch.
                    if (result.code == 0 && result.data != null && list != null && list.isNotEmpty()) {
                        var users = list.map { userInfo ->
                            UserInfo(
                                openId = userInfo.openId,
                                avatar = userInfo.avatar,
                                nickName = userInfo.bbsName,
                                userType = userInfo.userType,
                                designationName = userInfo.designationName,
                                designationTypeIcon = userInfo.designationTypeIcon
                            )
                        }
                        val validOpenIds = list.map { it.openId }
                        // Open ids the server did not return are stored as withdrawn accounts
                        val invalidOpenIds = openIds.filter { !validOpenIds.contains(it) }
                        if (invalidOpenIds.isNotEmpty()) {
                            for (openId in invalidOpenIds) {
                                // For example, if ids a, b and c are sent and only a and c come
                                // back, b is saved with the withdrawn-account name, an empty
                                // avatar and withDrawAccount = 1.
                                users = users + UserInfo(
                                    openId = openId,
                                    nickName = ResourceUtils.getString2(R.string.space_forum_withdraw_account),
                                    avatar = "",
                                    withDrawAccount = 1
                                )
                            }
                        }
                        // The rows are stored before userInfoList is set, so observers reacting to
                        // it can read the updated database.
                        ForumPersonalMessageHelper.database.userInfoDao.insertUsers(*users.toTypedArray())
                        // Emits the server list rather than users, so the withdrawn-account
                        // placeholders exist only in the database.
                        userInfoList.value = list
                    } else {
                        // Posts only when the current value is not already empty. A null value
                        // gives null != true, which is true, so it is replaced; an existing empty
                        // list is not posted again.
                        if (userInfoList.value?.isEmpty() != true) {
                            userInfoList.value = arrayListOf()
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from the request or from the insert is handled like a failed
                // response.
                if (userInfoList.value?.isEmpty() != true) {
                    userInfoList.value = arrayListOf()
                }
            }
        }
    }

    fun updateAllUserInfo() {
        viewModelScope.launch {
            // With no stored users the array is empty, and the server is still queried with an
            // empty id list.
            val list = ForumPersonalMessageHelper.database.userInfoDao.getAllUsers()
            val openIdList = list.map { it.openId }.toTypedArray()
            // queryUserInfoByopenIds launches its own coroutine, so this one finishes without
            // waiting for the network call.
            queryUserInfoByopenIds(*openIdList)
        }
    }

    /**
     * Has no initial value and stays null until getSessionCnt completes.
     */
    val sessionCount = MutableLiveData<Int>()
    fun getSessionCnt() {
        viewModelScope.launch {
            val result =
                ForumPersonalMessageHelper.database.sessionDao.countSessions(UserInfoManager.getInstance().openId)
            sessionCount.value = result
        }
    }

}
