/*
 * Handles taps on the topic and zone labels by building an ARouter navigation based on clickKind
 * and starting it with the holder's context. TYPE_TOPIC opens the topic detail route with the
 * topic id as a string. TYPE_ZONE opens the board detail route with the zone's name and forum id.
 * Any other clickKind does nothing.
 */
package com.vivo.space.forum.widget

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.common.bean.ForumBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean

/**
 * clickTarget must be a TopicsBean for TYPE_TOPIC or a ForumBean (the post's zone) for TYPE_ZONE. holder must be
 * a ForumPostDetailArticleLabelViewHolder, or the casts in onClick throw.
 */
class LabelClickListener(
    private val clickKind: Int,
    private val clickTarget: Any,
    private val holder: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickKind) {
            // The view holder attaches this listener only when topicId is non-null, so toString
            // here yields the actual id.
            TYPE_TOPIC -> {
                // 话题
                ARouter.getInstance()
                    .build("/forum/topicDetail")
                    .withString(
                        "topicsId",
                        (clickTarget as ForumPostDetailServerBean.DataBean.TopicsBean).topicId.toString()
                    )
                    .navigation(ForumPostDetailArticleLabelViewHolder.contextOf(holder as ForumPostDetailArticleLabelViewHolder))
            }
            // Both extras read the same ForumBean, passing the board name together with its forum
            // id to the board detail screen.
            TYPE_ZONE -> {
                // 分类专区
                ARouter.getInstance()
                    .build("/forum/board_detail_activity")
                    .withString(
                        "com.vivo.space.ikey.BOARD_NAME",
                        (clickTarget as ForumBean).name
                    )
                    .withString(
                        "com.vivo.space.ikey.FID",
                        (clickTarget as ForumBean).forumId
                    )
                    .navigation(ForumPostDetailArticleLabelViewHolder.contextOf(holder as ForumPostDetailArticleLabelViewHolder))
            }
        }
    }

    companion object {
        /**
         * 话题
         */
        const val TYPE_TOPIC = 0

        /**
         * 分类专区
         */
        const val TYPE_ZONE = 1
    }
}
