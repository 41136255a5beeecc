/*
 * Cache-scope draw builder whose content pass hands off to ContentViewDrawContentLambda, so only
 * the content itself is drawn.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import kotlin.jvm.internal.Lambda

internal object ContentViewDrawWithContentLambda : Lambda<DrawResult>(1), Function1<CacheDrawScope, DrawResult> {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        // Inside this block the receiver is a ContentDrawScope, which is the type the delegate
        // takes.
        return scope.onDrawWithContent {
            ContentViewDrawContentLambda.invoke(this)
        }
    }
}
