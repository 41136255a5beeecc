/*
 * Holds one action on a forum item by id and type, with like, collect and delete flags.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.entity.ForumBaseBean

data class ActionDto(
    val id: String,
    val type: ActionType,
    var forumBaseBean: ForumBaseBean? = null,
    var fromCommentId:String = "",
    var fromTid:String = "",
    val isLike: Boolean = true,
    val isCollect: Boolean = false,
    val isCanDel: Boolean = false
)
