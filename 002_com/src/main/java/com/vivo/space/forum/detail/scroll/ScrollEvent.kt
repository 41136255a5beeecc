package com.vivo.space.forum.detail.scroll

/** One-off list scroll events of [ScrollViewModel] for the post detail page. */
sealed class ScrollEvent {
    data class ScrollToPosition(val position: Int, val offset: Int) : ScrollEvent()

    data class SmoothScrollEvent(val position: Int) : ScrollEvent()

    /** A double tap liked the text item with this like key. */
    data class DoubleTapLikeEvent(val likeKey: String) : ScrollEvent()

    data class HighlightCommentEvent(val position: Int) : ScrollEvent()
}
