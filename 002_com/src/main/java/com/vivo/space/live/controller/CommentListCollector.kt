package com.vivo.space.live.controller

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.report.LogUtil2

internal class CommentListCollector(
    private val controller: LiveOfficialCommentController,
) : FlowCollector<List<*>> {

    /**
     * An empty list passes straight through with no wait, while a batch of 4 holds the collector
     * for 600 ms.
     */
    override suspend fun emit(value: List<*>) {
        LogUtil2.logWithId(
            value.size,
            "showToDisPlayCommentList toDisPlayCommentQue.size = ",
            "LiveOfficialCommentController",
        )
        controller.showOfficialComments(value)
        // Give each shown comment 150 ms before the next batch is taken
        delay(value.size * 150L)
    }
}
