/*
 * Fills a lazy list with one row per view-model timeline item: the row count is the list size, and
 * each row is drawn through ContentViewItemLambda.
 */
package com.vivo.space.forum.view.dialog

import androidx.compose.foundation.lazy.LazyListScope
import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel
import kotlin.jvm.internal.Lambda

internal class ContentViewListLambda(
    private val viewModel: ForumQuestionsStatusViewModel,
    private val fragment: QuestionsTimeLineDialogFragment,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // Read once, so the count, the content type and the rows all index the same list instance.
        val items = viewModel.timelineItems
        val itemContent = ContentViewItemLambda(items, fragment)
        // With key set to null, the lazy list keys rows by their position.
        scope.items(
            count = items.size,
            key = null,
            contentType = ContentViewContentTypeLambda(items),
            itemContent = { index -> with(itemContent) { invoke(index) } },
        )
    }
}
