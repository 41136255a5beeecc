/*
 * Top-level Int constants for post type codes; this set defines 1, 2, 3, 5, 101 and 102.
 */
package com.vivo.space.forum.entity

/**
 * 长文本详情页跳转
 * */
const val TYPE_POST_LONG_TEXT = 1

/**
 * 有效动态详情页跳转
 * */
const val TYPE_POST_SHARE_MOMENT = 2

/**
 * 反馈图文帖
 * */
const val TYPE_POST_FEED_BACK = 3


/**
 * 默认类型
 * */
const val TYPE_POST_ELSE_CONTENT = 5


const val TYPE_POST_VPICK_DETAIL = 101

const val TYPE_POST_SHOW_POST = 102
