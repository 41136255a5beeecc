/*
 * Holds the values for one timeline connector line and later renders that line by passing them
 * unchanged to the fragment's renderLineFor.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.runtime.Composable

internal class LineRenderLambda(
    private val fragment: QuestionsTimeLineDialogFragment,
    private val isLast: Boolean,
    private val lineColor: Long,
    private val lastLineHeight: Float,
) {

    @Composable
    fun invoke() {
        // isLast and lastLineHeight are forwarded as given, so the fragment decides how the last
        // line differs.
        fragment.renderLineFor(
            isLast = isLast,
            lineColor = lineColor,
            lastLineHeight = lastLineHeight,
        )
    }
}
