/*
 * Fetches forum user profiles for the given open ids from the server, caches them in the local
 * user table and publishes the list to listBeanLiveData. When the result is empty, or any
 * exception is thrown, it reads from the database instead.
 */
package com.vivo.space.forum.session

import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.UserInfo
import com.vivo.space.forum.entity.ForumQueryIds
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import kotlinx.coroutines.launch

fun SessionDetailViewModel.queryUserInfoByOpenIds(openIds: Array<String>) {
    viewModelScope.launch {
        try {
            val res = ForumKotlinApiService.ServiceFactory.createBbsService().queryForumUserInfo(ForumQueryIds(openIds.toList()))
            val list =
                if (res != null && res.code == 0) res.data?.list else null
            // A non-zero code, a null body or an empty list all lead to the database lookup. That
            // lookup only uses openIds[0], so the array must not be empty.
            if (list.isNullOrEmpty()) {
                getUserInfoListFromDb(openIds[0])
            } else {
                val bean = list.map {
                    UserInfo(it.openId, it.avatar, it.bbsName, it.userType, designationName = it.designationName, designationTypeIcon = it.designationTypeIcon)
                }.toTypedArray()
                // The users are inserted before the LiveData is set, so observers only see the
                // list once it has been cached.
                ForumPersonalMessageHelper.getDatabase().userInfoDao.insertUsers(*bean)
                listBeanLiveData.value = list
            }
        } catch (e: Exception) {
            getUserInfoListFromDb(openIds[0])
        }
    }
}
