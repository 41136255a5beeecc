/*
 * Hides the soft keyboard when a nested scroll moves content downward, and never consumes any of
 * the scroll itself.
 */
package com.vivo.space.forum.activity.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.SoftwareKeyboardController

class ForumReportReasonNestedScrollConnection(
    private val controller: SoftwareKeyboardController?
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Hide the soft keyboard once the content is dragged downward
        if (available.y > 5f) {
            controller?.hide()
        }
        // Returning zero leaves the full delta to the child list.
        return Offset.Zero
    }
}
