/*
 * Click handler for a topic card. It navigates through ARouter to the topic detail route, passing
 * topicId as a string. It then reports the click with the card, its position and the name
 * TopicAdapterBuilder.getName gives for the holder.
 */
package com.vivo.space.forum.widget

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean

class TopicClickListener(
    private val topicsCardBean: ForumMainPageThreadListServerBean.DataBean.TopicsCardBean,
    private val position: Int,
    private val tabHolder: TopicAdapterBuilder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance()
            .build("/forum/topicDetail")
            .withString("topicsId", topicsCardBean.topicId.toString())
            .navigation()
        TopicAdapterBuilder.TopicCardReporter.reportTopicClick(
            topicsCardBean,
            position,
            TopicAdapterBuilder.getName(tabHolder)
        )
    }
}
