package com.vivo.space.forum.view.dialog

import com.vivo.space.forum.viewmodel.ForumQuestionsStatusViewModel
import kotlin.jvm.internal.Lambda

class ContentViewContentTypeLambda(
    private val items: List<ForumQuestionsStatusViewModel.TimelineItem>,
) : Lambda<Any?>(1), Function1<Int, Any?> {

    // The item is read, but no content type is given.
    override fun invoke(index: Int): Any? {
        // An index outside items throws here, even though the result is discarded.
        items[index]
        return null
    }
}
