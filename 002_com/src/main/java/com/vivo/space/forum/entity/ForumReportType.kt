/*
 * Lists the four targets a forum report can be filed against: a post, a comment, a reply or a
 * user.
 */
package com.vivo.space.forum.entity

enum class ForumReportType {
    /**
     * 帖子-举报
     */
    PostReport,

    /**
     * 帖子-评论-举报
     */
    PostCommentReport,

    /**
     * 帖子-评论-回复-举报
     */
    PostReplyReport,

    /**
     * 用户-举报
     */
    UserReport
}
