/*
 * Maps the two collect actions to the integer codes held in typeValue.
 */
package com.vivo.space.forum.entity

/**
 * 1--收藏，2--取消收藏
 */
enum class ForumCollectType(val typeValue: Int) {
    COLLECT(1),
    CANCEL_COLLECT(2),
}
