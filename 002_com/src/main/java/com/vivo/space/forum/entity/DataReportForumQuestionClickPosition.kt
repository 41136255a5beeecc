/*
 * Ties each question click position to the integer status it reports.
 */
package com.vivo.space.forum.entity

/**
 * 围墙问答点击位置
 */
enum class DataReportForumQuestionClickPosition(val status: Int) {
    NEED_ADD(1),

    /**
     * 已回答
     */
    HANDLED(2),

    /**
     * 未回答
     */
    UNHANDLED(3),

    ELSE(4),
}
