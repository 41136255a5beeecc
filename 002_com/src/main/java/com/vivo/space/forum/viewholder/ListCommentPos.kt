package com.vivo.space.forum.viewholder

/**
 * Any comment that is not pinned uses ELSE; there is no third position.
 */
enum class ListCommentPos {
    TOP,//置顶评论
    ELSE//普通评论
}
