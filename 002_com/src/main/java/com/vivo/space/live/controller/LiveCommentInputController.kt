package com.vivo.space.live.controller

import com.vivo.space.live.view.LivePageCoverageCustomView

/**
 * The page's comment input: turns the entry on or off (off while a comment is being sent) and
 * hands out the room's comment state.
 */
class LiveCommentInputController(private val page: LivePageCoverageCustomView) {
    private val state = LiveCommentStatusController(page)

    fun setInputEnabled(enabled: Boolean) {
        page.getInputView().isEnabled = enabled
        page.getInputView().getEditText()?.isEnabled = enabled
    }

    fun getState(): LiveCommentStatusController = state
}
