package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的编辑数据属性
 */
internal val EditBeanProperty = ForumShareSuggestActivity.FeedBackShareUIBean::editBean
