package com.vivo.space.forum.share.activity

/**
 * [ForumShareSuggestActivity.FeedBackShareUIBean]的反馈IMEI属性
 */
internal val FeedbackImeiProperty = ForumShareSuggestActivity.FeedBackShareUIBean::feedbackImei
