package com.vivo.space.forum.activity

/**
 * 发帖类型
 */
enum class ForumPostType {
    /**
     * 分享至社区
     */
    ShareMoment,

    /**
     * 问题反馈
     */
    Feedback,

    /**
     * 意见建议
     */
    Suggest,
}
