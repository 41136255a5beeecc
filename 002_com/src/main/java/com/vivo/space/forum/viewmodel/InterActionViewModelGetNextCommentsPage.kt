/*
 * Loads the next comment page through requestCommentList into commentPage; any exception is
 * reported as a failed load with code -1 and its message, and sets commentPage to null.
 */
package com.vivo.space.forum.viewmodel

internal suspend fun InterActionViewModel.getNextCommentsPage(
    tid: String, pageNum: Int, sortType: String, lastCommentId: String, listStartLoadTime: Long,
) {
    commentPage.value = try {
        requestCommentList(
            tid,
            pageNum,
            sortType,
            lastCommentId
        )
    } catch (e: Exception) {
        reportCommentResult(
            listStartLoadTime,
            -1,
            e.message,
            "2",
            "1"
        )
        null
    }

}
