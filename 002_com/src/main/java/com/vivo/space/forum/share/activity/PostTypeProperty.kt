package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的帖子类型属性
 */
internal val PostTypeProperty = ForumShareSuggestActivity.FeedBackShareUIBean::postType
