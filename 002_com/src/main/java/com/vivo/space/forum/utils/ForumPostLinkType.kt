/*
 * Integer codes for post link kinds, with -1 for unsupported ones.
 */
package com.vivo.space.forum.utils

/**
 * 帖子链接类型
 *
 */
enum class ForumPostLinkType(val typeValue: Int) {
    UNSUPPORTED_TYPE(-1),
    NATIVE_TYPE(1),  //native帖子详情链接
    H5_TYPE(2);      //h5链接


    companion object {
    }
}
