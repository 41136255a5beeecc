/*
 * Draw step that draws only the composable's own content, with nothing before or after it.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.jvm.internal.Lambda

internal object ContentViewDrawContentLambda : Lambda<Unit>(1), Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
    }
}
