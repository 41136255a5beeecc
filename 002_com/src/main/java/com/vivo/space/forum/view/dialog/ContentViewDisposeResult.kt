package com.vivo.space.forum.view.dialog

import androidx.compose.runtime.DisposableEffectResult
import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel

class ContentViewDisposeResult(
    private val viewModel: ForumQuestionsStatusViewModel,
) : DisposableEffectResult {

    /**
     * Clears the view model's timeline items whenever this effect is disposed (the view model
     * hands out its own state list, read-only by type).
     */
    override fun dispose() {
        (viewModel.timelineItems() as? MutableList<*>)?.clear()
    }
}
