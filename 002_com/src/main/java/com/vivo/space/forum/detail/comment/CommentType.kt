package com.vivo.space.forum.detail.comment

/**
 * 评论类型
 */
enum class CommentType {
    /**
     * Declared from top level to deepest nesting; reordering changes each ordinal.
     */
    ARTICLE_COMMENT,    // 帖子评论
    REPLY_TO_COMMENT,   // 回复评论
    REPLY_TO_REPLY      // 子回复
}
