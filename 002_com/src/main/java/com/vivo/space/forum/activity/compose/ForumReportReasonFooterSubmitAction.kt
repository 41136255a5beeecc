/*
 * Used as the submit callback: it hides the soft keyboard when a controller exists, then asks the
 * activity to submit the report.
 */
package com.vivo.space.forum.activity.compose

import androidx.compose.ui.platform.SoftwareKeyboardController

class ForumReportReasonFooterSubmitAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val activity: ForumReportReasonComposeActivity
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        activity.submitReport()
    }

}
