/*
 * Looks up the stored user for otherOpenId and posts it to listBeanLiveData as a one-item list,
 * with the avatar, the nickname as bbsName and the user type copied in.
 */
package com.vivo.space.forum.session

import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean
import com.vivo.space.forum.utils.ForumPersonalMessageHelper

internal suspend fun userInfoListFromDbTask(otherOpenId: String, viewModel: SessionDetailViewModel) = viewModel.run {
    val userInfo = ForumPersonalMessageHelper.getDatabase().userInfoDao().getUserInfoByOpenId(otherOpenId)
    val userListBean = ArrayList<ForumQueryUserInfoServerBean.DataBean.ListBean>()
    userInfo?.let {
        val listBean = ForumQueryUserInfoServerBean.DataBean.ListBean()
        // The stored openId fills the open id field.
        listBean.setOpenId(userInfo.openId)
        listBean.setAvatar(userInfo.avatar)
        listBean.setBbsName(userInfo.nickName)
        listBean.setUserType(userInfo.userType)
        userListBean.add(listBean)
    }
    // When no user is stored, the posted list is empty, not null.
    listBeanLiveData.value = userListBean
}
