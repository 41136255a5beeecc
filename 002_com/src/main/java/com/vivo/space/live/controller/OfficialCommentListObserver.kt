/*
 * Suspends while collecting the controller's comment flow, displaying and pacing each emitted
 * batch.
 */
package com.vivo.space.live.controller

internal class OfficialCommentListObserver(
    private val controller: LiveOfficialCommentController,
) {

    suspend fun observe() {
        controller.commentFlow2.collect(
            CommentListCollector(controller),
        )
    }
}
