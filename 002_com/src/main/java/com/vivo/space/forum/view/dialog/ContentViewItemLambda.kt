/*
 * Renders one lazy-list row by passing the timeline item at the given index, together with that
 * index, to the fragment's renderItemFor.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel

class ContentViewItemLambda(
    private val items: List<ForumQuestionsStatusViewModel.TimelineItem>,
    private val fragment: QuestionsTimeLineDialogFragment,
) {

    @Composable
    fun LazyItemScope.invoke(
        index: Int,
    ) {
        // An index past the end of items throws IndexOutOfBoundsException.
        fragment.renderItemFor(item = items[index], index = index)
    }
}
