/*
 * Draws the input-length counter at the bottom end of a full-width box. The counter shows the view
 * model's inputLengthState, which the text field item updates on each accepted edit, so the count
 * follows the typed text.
 */
package com.vivo.space.forum.activity.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vivo.space.core.utils.ComposeDimenUtils
import com.vivo.space.lib.R

class ForumReportReasonComposeActivityContentLambda113(private val activity: ForumReportReasonComposeActivity) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The end padding comes before fillMaxWidth, so the counter sits inset from the right
        // edge.
        Box(
            modifier = Modifier
                .padding(end = ComposeDimenUtils.getDimenDp(R.dimen.dp16))
                .fillMaxWidth(),
            content = {
                activity.SpText(
                    activity.viewModel.inputLengthState().value,
                    Modifier.align(Alignment.BottomEnd),
                )
            }
        )
    }
}
