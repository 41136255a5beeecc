package com.vivo.space.forum.detail.bottombar

import com.vivo.space.forum.layout.VerticalInteractionBottomLayout.InteractionItem

/**
 * State of the post detail bottom bar, owned by [BottomBarViewModel]. version is bumped whenever
 * the same item is changed in place, so the new state never equals the old one.
 */
data class BottomBarState(
    /** The bar shows item. */
    val showDefault: Boolean = false,
    val pending: Boolean = false,
    val item: InteractionItem? = null,
    val version: Int = 0,
    /** False when the post's allowComment is 0: the bar then shows the comments-closed hint. */
    val isCommentEnabled: Boolean = true,
)
