package com.vivo.space.forum.normalentity

/**
 * 举报类型
 */
enum class ForumReportType { PostReport, PostCommentReport, PostReplyReport, UserReport }
