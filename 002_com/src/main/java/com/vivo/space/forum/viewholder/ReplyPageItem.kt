package com.vivo.space.forum.viewholder

import com.vivo.space.forum.entity.ForumQueryUserInfoServerBean

/**
 * The comment header row of the post detail list; total is the post's comment count it shows,
 * userInfo the current user's forum profile as last queried (null until then).
 */
class ReplyPageItem(
    var total: Int = 0,
    var userInfo: ForumQueryUserInfoServerBean.DataBean.ListBean? = null,
)
