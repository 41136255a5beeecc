/*
 * A shared no-op callback; invoking it has no effect.
 */
package com.vivo.space.forum.activity.compose

object ForumReportReasonKbOpened : () -> Unit {
    override fun invoke() {
    }
}
