/*
 * Loads a comment page into locationComments, passing true as requestCommentList's last argument;
 * any exception is reported as a failed load with code -1 and leaves null there.
 */
package com.vivo.space.forum.viewmodel

internal suspend fun InterActionViewModel.getCommentLocationMiddlePage(
    tid: String, pageNum: Int, sortType: String, lastCommentId: String, listStartLoadTime: Long,
) {
    locationComments.value = try {
        requestCommentList(
            tid,
            pageNum,
            sortType,
            lastCommentId,
            true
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
