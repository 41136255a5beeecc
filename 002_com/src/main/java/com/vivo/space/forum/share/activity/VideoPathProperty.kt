package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的视频路径属性
 */
internal val VideoPathProperty = ForumShareSuggestActivity.FeedBackShareUIBean::videoPath
