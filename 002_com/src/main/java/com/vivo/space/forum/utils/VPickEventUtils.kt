/*
 * Both methods scan every adapter row and change only cards whose like or favourite flag differs
 * from the event, so a repeated event never counts twice. Likes are edited on the existing item;
 * collects swap in a copied item in the adapter's list, then the row is redrawn.
 */
package com.vivo.space.forum.utils

import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.ui.vpick.rec.VPickRecDto
import event.LikeEvent
import events.CollectStateEventBusEntity

/**
 * Applies like and collect changes made elsewhere to the home feed cards showing the same post
 * (matched by the post id, the card's sourceId).
 */
object VPickEventUtils {

    @JvmStatic
    fun updateLikeState(adapter: MultiTypeAdapter, event: LikeEvent) {
        adapter.items.forEachIndexed { index, item ->
            if (item is VPickRecDto && item.content.sourceId == event.tid && item.content.myLike != event.isLike) {
                item.content.myLike = event.isLike
                // Count follows the new flag, e.g. 10 likes and a fresh like gives 11.
                item.content.likes += if (event.isLike) 1 else -1
                adapter.notifyItemChanged(index)
            }
        }
    }

    @JvmStatic
    fun updateCollectState(adapter: MultiTypeAdapter, event: CollectStateEventBusEntity) {
        // When the items are not a mutable list, no card is updated.
        val items = adapter.items as? MutableList<Any> ?: return
        items.forEachIndexed { index, item ->
            if (item is VPickRecDto && item.content.sourceId == event.tid && item.content.myFavorite != event.isCollect) {
                val favorites = item.content.favorites + if (event.isCollect) 1 else -1
                items[index] = item.copy(content = item.content.copy(myFavorite = event.isCollect, favorites = favorites))
                adapter.notifyItemChanged(index)
            }
        }
    }
}
