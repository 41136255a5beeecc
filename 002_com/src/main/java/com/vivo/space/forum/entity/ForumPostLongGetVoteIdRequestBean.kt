package com.vivo.space.forum.entity

/**
 * 获取投票请求Bean
 */
class ForumPostLongGetVoteIdRequestBean
