package com.vivo.space.forum.entity

/**
 * 论坛获取屏蔽用户接口结果
 */
class ForumGetShiledUserResultBean
