/*
 * Names the kinds of query tab, each with a fixed integer typeValue, 0 through 5 in declaration
 * order.
 */
package com.vivo.space.forum.activity

enum class QueryTabType(val typeValue: Int) {
    /**
     * 帖子
     */
    POST(0),

    /**
     * 问答
     */
    QUESTIONS(1),

    /**
     * 建议反馈
     */
    SUGGEST(2),

    /**
     * 我感兴趣的帖子
     */
    INTERESTED(3),

    /**
     * 点赞的帖子
     */
    LIKED(4),

    /**
     * 收藏的帖子
     */
    COLLECT(5)
}
