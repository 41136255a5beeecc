/*
 * Immutable pair of a tid and whether it is liked.
 */
package com.vivo.space.forum.activity

data class DoLikeBean(
    val tid: String,
    val isLike: Boolean
)
