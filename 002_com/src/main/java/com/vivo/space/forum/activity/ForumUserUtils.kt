package com.vivo.space.forum.activity

import account2.UserInfoManager

object ForumUserUtils {
    /**
     * A null openId matches only when the stored openId is also null.
     */
    @JvmStatic
    fun isCurrentUser(openId: String?): Boolean {
        return openId == UserInfoManager.getInstance().openId
    }
}
