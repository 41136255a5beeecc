package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的图片列表属性
 */
internal val ImagesProperty = ForumShareSuggestActivity.FeedBackShareUIBean::images
