/*
 * Builds the report-reason screen's Compose root. Invoking it as a composable lays out a full-size
 * white BoxWithConstraints padded for the status bars, and fills it with the content built for the
 * given activity.
 */
package com.vivo.space.forum.activity.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.vivo.space.forum.view.compose.insets.statusBarsPadding

internal class ForumReportReasonComposeActivityOnCreateContent(
    private val activity: ForumReportReasonComposeActivity
) {
    @Composable
    operator fun invoke() {

        // The background comes first in the modifier chain, so it also paints the area that the
        // later status-bar padding reserves.
        BoxWithConstraints(
            modifier = Modifier
                .background(Color.White)
                .statusBarsPadding()
                .fillMaxSize(),
            content = ForumReportReasonComposeActivityContent(activity = activity),
        )
    }

}
