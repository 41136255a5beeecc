package com.vivo.space.forum.entity

// 热门推荐
const val DEFAUT_USER_RECOMMEND_REQUEST_PAGE_SIZE = 10

// 关注列表帖子每页条数
const val DEFAUT_FOLLOW_FEEDS_PAGE_SIZE = 20
