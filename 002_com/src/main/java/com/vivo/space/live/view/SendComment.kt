/*
 * Puts one comment in a list and appends it through one of the view's two portrait controllers,
 * chosen by whether commenting is enabled.
 */
package com.vivo.space.live.view

import com.vivo.space.live.delegate.LiveCommentItemDelegate

internal suspend fun sendComment(view: LivePageCoverageCustomView, commentUIBean: LiveCommentItemDelegate.LiveCommentDto) {
    val commentList =
        listOf(commentUIBean)
    if (!view.isCommentEnabled()) {
        view.getPortraitCommentController().appendCommentsSuspend(items = commentList)
        view.getPortraitCommentController().onCommentsAppended()
    } else {
        view.getPortraitController().appendCommentsSuspend(items = commentList)
        // Only the enabled branch also emits the list on the comment flow, after the append and
        // before the appended callback.
        view.getPortraitController().commentFlow().emit(commentList)
        view.getPortraitController().onCommentsAppended()
    }
}
