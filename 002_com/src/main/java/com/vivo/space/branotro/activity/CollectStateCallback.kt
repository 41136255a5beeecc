package com.vivo.space.branotro.activity

import com.vivo.space.forum.detail.interaction.InteractionEvent
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout

/**
 * Mirrors a collect or uncollect made on another page in the bottom bar's item: the favorite flag
 * follows the event, and the count moves by step only when the flag actually changes.
 */
class CollectStateCallback(
    private val event: InteractionEvent.CollectStateChanged,
    private val step: Int
) : (VerticalInteractionBottomLayout.InteractionItem) -> Unit {

    override fun invoke(item: VerticalInteractionBottomLayout.InteractionItem) {
        if (item.isFavorite == event.isCollect) return
        item.isFavorite = event.isCollect
        item.favoriteCount = if (event.isCollect) item.favoriteCount + step else maxOf(0, item.favoriteCount - step)
    }
}
