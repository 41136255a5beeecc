package com.vivo.space.live.controller

import com.vivo.space.live.view.LivePageCoverageCustomView

/** The room's comment state, read from the room info the page holds. */
class LiveCommentStatusController(private val page: LivePageCoverageCustomView) {

    /** The room's live state value (LiveRoomState); 0 while the room has none. */
    fun getStatusValue(): Int = page.getRoomInfo().beginLiveVO?.state ?: 0

    /** Comments can be sent: the room's comment entrance is on and the room is live. */
    val isActive: Boolean
        get() = page.isCommentEnabled() && page.isLiveStarted()
}
