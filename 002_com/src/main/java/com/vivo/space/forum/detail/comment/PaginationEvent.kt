package com.vivo.space.forum.detail.comment

/**
 * One-off events of [PaginationViewModel] for the comment list of the post detail page. Not
 * sealed: the page handles the events it shows and lets the others pass.
 */
interface PaginationEvent {
    /** Footer state (0 hidden, 2 no comments, 3 end) and its text; a textRes of 0 keeps the text. */
    data class LoadState(val state: Int, val textRes: Int) : PaginationEvent

    object LoadEnd : PaginationEvent

    data class ShowToast(val message: String?) : PaginationEvent

    data class Reset(val resetFlag: Boolean) : PaginationEvent

    object FirstPageLoaded : PaginationEvent

    data class ScrollToVote(val voteId: String?) : PaginationEvent

    object ScrollToCommentArea : PaginationEvent

    data class ScrollToComment(val commentId: String?) : PaginationEvent

    /** Scrolls to the reply with this id. */
    data class ScrollToReplyIndex(val commentId: String?) : PaginationEvent

    data class ScrollToIndex(val index: Int) : PaginationEvent

    /** count rows were removed from start; the row at position changed. */
    data class RepliesCollapsed(val start: Int, val count: Int, val position: Int) : PaginationEvent

    object ShowHoverTip : PaginationEvent

    /** The footer's load state is set again to [data]. */
    data class UpdateList(val data: Int) : PaginationEvent

    /** Scrolls to the list end after a short delay. */
    object ScrollDelayed : PaginationEvent

    object RefreshAdapter : PaginationEvent

    data class ItemChanged(val position: Int) : PaginationEvent
}
