package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的内容属性
 */
internal val ContentProperty = ForumShareSuggestActivity.FeedBackShareUIBean::content
