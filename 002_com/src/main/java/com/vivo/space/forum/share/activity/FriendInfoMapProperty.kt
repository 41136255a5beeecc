package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的好友信息属性
 */
internal val FriendInfoMapProperty = ForumShareSuggestActivity.FeedBackShareUIBean::friendInfoMap
