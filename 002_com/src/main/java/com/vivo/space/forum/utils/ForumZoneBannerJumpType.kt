/*
 * Integer codes for where a forum zone banner jumps, with -1 marking unsupported targets.
 */
package com.vivo.space.forum.utils

/**
 * 社区模块轮播跳转类型
 *
 */
enum class ForumZoneBannerJumpType(val typeValue: Int) {
    UNSUPPORTED_TYPE(-1),
    POST_DETAIL_TYPE(1), //跳转帖子详情
    PICK_DETAIL_TYPE(2),
    SPECIAL_DETAIL_TYPE(3),
    TOPIC_DETAIL_TYPE(4),  //跳转话题详情
    H5_TYPE(5), //跳转h5
    DEEPLINK_TYPE(6); // 跳转深链



    companion object {

    }
}
