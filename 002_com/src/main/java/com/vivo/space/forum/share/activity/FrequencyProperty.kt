package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的频率属性
 */
internal val FrequencyProperty = ForumShareSuggestActivity.FeedBackShareUIBean::frequency
