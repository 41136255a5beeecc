package com.vivo.space.branotro.activity

import com.vivo.space.forum.detail.interaction.InteractionEvent
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout

/**
 * Mirrors a like or unlike made on another page in the bottom bar's item: the liked flag follows
 * the event, and the count moves by step only when the flag actually changes, so a repeated event
 * does not count twice.
 */
class LikeStateCallback(
    private val event: InteractionEvent.LikeStateChanged,
    private val step: Int
) : (VerticalInteractionBottomLayout.InteractionItem) -> Unit {

    override fun invoke(item: VerticalInteractionBottomLayout.InteractionItem) {
        val liked = !event.isCancel
        if (item.isLiked == liked) return
        item.isLiked = liked
        item.likeCount = if (liked) item.likeCount + step else maxOf(0, item.likeCount - step)
    }
}
