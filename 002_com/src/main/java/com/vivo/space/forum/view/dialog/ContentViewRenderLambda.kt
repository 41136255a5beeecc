/*
 * Composable entry point that renders the fragment's content view by calling renderContentView.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.runtime.Composable

internal class ContentViewRenderLambda(
    private val fragment: QuestionsTimeLineDialogFragment,
) {

    @Composable
    fun invoke() {
        fragment.renderContentView()
    }
}
