/*
 * One page of recommended posts, with directTrans and a hasNext flag for paging.
 */
package com.vivo.space.forum.entity

data class MixDetailResponseRecommends(
    var load: List<ForumPostDetailServerBean.DataBean>? = null,
    var directTrans: String? = null,
    var hasNext: Boolean = false,
)
