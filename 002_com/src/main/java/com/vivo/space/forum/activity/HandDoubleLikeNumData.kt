/*
 * Reports a nonzero double-praise count for the current comment through InterActionViewModel, then
 * sets refreshFlow to 0; a zero count does nothing.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.viewmodel.InterActionViewModel

private fun ForumPostDetailListActivity.handDoubleLikeNumData(
    doublePraiseCount: Int
) {
    if (doublePraiseCount == 0) {
        return
    }
    InterActionViewModel.reportCommentPositionDefault(
        interActionViewModel,
        currentCommentId,
        "content_screen",
        null,
        tid,
        "0",
        doublePraiseCount,
        68
    )
    refreshFlow.value = 0
}
