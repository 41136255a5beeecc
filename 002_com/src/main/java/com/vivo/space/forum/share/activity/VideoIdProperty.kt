package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的视频ID属性
 */
internal val VideoIdProperty = ForumShareSuggestActivity.FeedBackShareUIBean::videoId
