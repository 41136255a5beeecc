package com.vivo.space.forum.entity

/**
 * 服务问题中专属的帖子服务的功能状态类
 */
enum class ForumQuestionSignStatus(val status: Int) {
    /**
     * status is the numeric code. ABNORMAL alone is -1; the others run 1 to 5.
     */
    ABNORMAL(-1), /* 未提交 加精/发公告 正常状态 */
    NEED_ADD_CLICK(1), /* 待加精/发公告 需要“加精”或“发公告”按钮可以点击时状态 */
    ADDED(2), /* 已加精/发公告 已经“加精”或“发公告”后的状态 */
    HANDLED_CLICK(3),/* “已处理”按钮可以点击时状态 */
    UNHANDLED_CLICK(4),/* “未处理”按钮可以点击时状态 */
    HANDLED(5); /* 已处理 已经被标记“已处理”状态 */

    companion object {
        /** The status of a sign's type code; an unknown code is ABNORMAL. */
        fun fromType(type: Int) = values().find { it.status == type } ?: ABNORMAL
    }
}
