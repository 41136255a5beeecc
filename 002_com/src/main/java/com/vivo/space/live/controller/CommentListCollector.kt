/*
 * Collects comment batches from a flow, logs each batch size, passes the batch to the controller
 * for display, then pauses before accepting the next.
 */
package com.vivo.space.live.controller

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.report.LogUtil2
import com.vivo.space.live.delegate.LiveCommentItemDelegate

internal class CommentListCollector(
    private val controller: LiveOfficialCommentController,
) : FlowCollector<List<LiveCommentItemDelegate.LiveCommentDto>> {

    override suspend fun emit(value: List<LiveCommentItemDelegate.LiveCommentDto>) {
        LogUtil2.logWithId(
            value.size,
            "showToDisPlayCommentList toDisPlayCommentQue.size = ",
            "LiveOfficialCommentController",
        )
        // A batch of 4 holds the flow for 600 ms, while an empty batch does not pause.
        controller.showOfficialComments(value)
        // Give each shown comment 150 ms before the next batch is taken
        delay(value.size * 150L)
    }
}
