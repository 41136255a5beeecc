package com.vivo.space.forum.detail.question

import com.vivo.space.forum.entity.ForumPostDetailServerBean

/**
 * One entry of a question post's progress timeline as [QuestionViewModel] builds it: the server's
 * progress step, whether it closes the timeline, its icon and the row it was shown at.
 */
data class QuestionItem(
    val bean: ForumPostDetailServerBean.DataBean.ProgressBean,
    val isLast: Boolean = false,
    val iconStatus: TimelineIconStatus,
    val index: Int = 0,
)
