/*
 * Forwards every report result bean it receives directly to the activity's onReportResult handler
 * method.
 */
package com.vivo.space.forum.activity.compose

import com.vivo.space.forum.entity.ForumBaseBean

class ReportResultObserver4(
    private val activity: ForumReportReasonComposeActivity
) : (ForumBaseBean) -> Unit {
    override fun invoke(it: ForumBaseBean) {
        activity.onReportResult(it)
    }
}
