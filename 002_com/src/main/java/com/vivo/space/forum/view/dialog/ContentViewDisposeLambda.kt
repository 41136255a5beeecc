/*
 * Supplies the cleanup step for a Compose DisposableEffect, tied to the given view model's
 * timeline items.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel
import kotlin.jvm.internal.Lambda

internal class ContentViewDisposeLambda(
    private val viewModel: ForumQuestionsStatusViewModel,
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new result is made for each effect; its dispose() empties the view model's timeline
        // items when that list is mutable.
        return ContentViewDisposeResult(viewModel)
    }
}
