/*
 * Like request for post tid; type defaults to 1.
 */
package com.vivo.space.forum.entity

data class ForumPostDoLikeRequestBean(
    private val tid: String = "",
    private val type: Int = 1
)
