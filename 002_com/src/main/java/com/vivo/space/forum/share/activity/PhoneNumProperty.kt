package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的手机号属性
 */
internal val PhoneNumProperty = ForumShareSuggestActivity.FeedBackShareUIBean::phoneNum
