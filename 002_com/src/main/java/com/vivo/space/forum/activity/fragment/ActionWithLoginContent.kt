/*
 * Holds the ids and flags for one action on a thread. Only tid must be given, and isCollect,
 * avatarUrl and userType can change after construction.
 */
package com.vivo.space.forum.activity.fragment

data class ActionWithLoginContent(
    val tid: String,
    val commentId: String = "",
    val replyId: String = "",
    val likeType: Boolean = true,
    val isCanDel: Boolean = false,
    var isCollect: Boolean = false,
    var avatarUrl: String = "",
    val fromBottomBar: Boolean = false,
    var userType: Int = 0,
)
