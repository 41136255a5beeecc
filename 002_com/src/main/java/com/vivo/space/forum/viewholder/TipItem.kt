package com.vivo.space.forum.viewholder

/**
 * A tip row under the comments of the post detail list (such as the no-comments tip). tid names
 * the post it belongs to; empty for any post.
 */
class TipItem(
    val text: String,
    val tid: String = "",
)
