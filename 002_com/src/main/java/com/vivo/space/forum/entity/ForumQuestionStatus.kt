package com.vivo.space.forum.entity

/**
 * 服务问题中专属的帖子服务的中心问题状态
 */
enum class ForumQuestionStatus(val status: Int) {
    /**
     * Status codes run 0 to 8; only ABNORMAL is -1.
     */
    ABNORMAL(-1),
    NEED_PENDING(0), /* 待审核 */
    REPLIED(1), /* 已回复 */
    NEED_ADD(2),/* 待加精/发公告 */
    ADDED(3), /* 已加精/发公告 */
    ASSESSING(4), /* 评估中 */
    HANDLING(5), /* 处理中 */
    NEED_SURE_HANDLED(6), /* 待确认已解决 */
    HANDLED(7), /* 已处理 */
    UNHANDLED(8); /* 未处理 */

    companion object
}
