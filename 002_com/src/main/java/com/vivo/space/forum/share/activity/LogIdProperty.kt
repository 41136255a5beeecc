package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的日志ID属性
 */
internal val LogIdProperty = ForumShareSuggestActivity.FeedBackShareUIBean::logId
