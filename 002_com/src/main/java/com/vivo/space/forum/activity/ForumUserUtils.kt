package com.vivo.space.forum.activity

import account2.UserInfoManager

/**
 * A null openId matches only when the stored openId is also null.
 */
fun isCurrentUser(openId: String?): Boolean {
    return openId == UserInfoManager.getInstance().openId
}

/**
 * Whether the signed-in user owns the content, that is, is its author.
 */
fun isOwnerUser(openId: String?): Boolean = isCurrentUser(openId)

/**
 * Checks of an openId against the signed-in user, under the names the pages call them by.
 */
object ForumUserUtils {
    @JvmStatic
    fun isCurrentUser(openId: String?): Boolean = com.vivo.space.forum.activity.isCurrentUser(openId)

    @JvmStatic
    fun isSelf(openId: String?): Boolean = isCurrentUser(openId)

    @JvmStatic
    fun isSelfOpenId(openId: String?): Boolean = isCurrentUser(openId)

    @JvmStatic
    fun isSelfUser(openId: String?): Boolean = isCurrentUser(openId)

    @JvmStatic
    fun isAuthor(authorId: String?): Boolean = isCurrentUser(authorId)

    /**
     * An author badge of the signed-in user opens the badge's page; another user's badge shows that
     * user's medals (the caller passes the id it hands the medal dialog as openId).
     */
    @JvmStatic
    fun shouldOpenBadgeUrl(openId: String?): Boolean = isCurrentUser(openId)

    /**
     * An identity without an openId is anonymous: a post published anonymously carries none.
     */
    @JvmStatic
    fun isAnonymous(openId: String?): Boolean = openId.isNullOrBlank()
}
