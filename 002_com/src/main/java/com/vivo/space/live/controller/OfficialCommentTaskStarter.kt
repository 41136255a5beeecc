/*
 * Fetches new official comments at once, then repeats without end, and only cancelling the calling
 * coroutine stops the loop.
 */
package com.vivo.space.live.controller

import kotlinx.coroutines.delay

internal class OfficialCommentTaskStarter(
    private val controller: LiveOfficialCommentController,
) {

    // Polls for new official comments every 5 seconds
    suspend fun start() {
        controller.getNewOfficialComment(controller)
        while (true) {
            delay(5000)
            controller.getNewOfficialComment(controller)
        }
    }
}
