package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的反馈类型名称属性
 */
internal val FeedBackTypeNameProperty = ForumShareSuggestActivity.FeedBackShareUIBean::feedBackTypeName
