/*
 * Left icon zone draw step that places drawBeforeContent's output beneath the composable's
 * content.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.vivo.space.lib.widget.drawBeforeContent
import kotlin.jvm.internal.Lambda

internal object ItemLeftIconZoneDrawLambda4 : Lambda<Unit>(1), Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        // Must come before drawContent, or the content would be covered.
        drawBeforeContent(scope)
        scope.drawContent()
    }
}
