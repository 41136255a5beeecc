/*
 * Content draw step that puts drawBeforeContent's output under the composable's own content.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.vivo.space.lib.widget.drawBeforeContent
import kotlin.jvm.internal.Lambda

internal object ContentViewDrawLambda : Lambda<Unit>(1), Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // Must run before drawContent so that anything drawn here ends up beneath the content.
        drawBeforeContent(scope)
        scope.drawContent()
    }
}
