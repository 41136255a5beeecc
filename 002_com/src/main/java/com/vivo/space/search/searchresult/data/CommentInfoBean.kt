/*
 * Serializable, immutable pair of nullable comment count and satisfaction strings.
 */
package com.vivo.space.search.searchresult.data

import java.io.Serializable

data class CommentInfoBean(
    val commentNum: String?,
    val satisfaction: String?
) : Serializable
