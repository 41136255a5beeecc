/*
 * Adapts a two-argument key function to the index-only form that a lazy list expects, by first
 * looking up the item.
 */
package com.vivo.space.forum.view.dialog

import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel
import kotlin.jvm.internal.Lambda

class ContentViewKeyLambda(
    private val key: (Int, ForumQuestionsStatusViewModel.TimelineItem) -> Any?,
    private val items: List<ForumQuestionsStatusViewModel.TimelineItem>,
) : Lambda<Any?>(1), Function1<Int, Any?> {

    /**
     * Whatever key returns is passed through unchanged, including null.
     */
    override fun invoke(index: Int): Any? = key(index, items[index])
}
