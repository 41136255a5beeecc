package com.vivo.space.forum.handler

import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewholder.PostDetailCommentAdoptTipsDelegate.AcceptFrameType
import com.vivo.space.forum.viewholder.PostDetailCommentAdoptTipsDelegate.AdoptTipsBean

/**
 * Builds the question area of a help post's detail list: the adopt-answer tip, shown to the
 * post's own author while the server has not hidden it. Other posts and readers add nothing.
 */
class QuestionListBuilder {

    fun build(dataBean: ForumPostDetailServerBean.DataBean, list: MutableList<Any>) {
        if (!ForumExtend.isQuestionPost(dataBean)) return
        val feedBack = dataBean.feedBackBean ?: return
        if (feedBack.acceptFrameType == AcceptFrameType.HIDE.status) return
        if (!ForumUserUtils.isCurrentUser(dataBean.author?.openId)) return
        list.add(AdoptTipsBean(dataBean.comments ?: 0, feedBack.acceptFrameType))
    }
}
