/*
 * Topic tag click handler for a post list item. It opens the topic detail page with the post's
 * thread type and the topic id as a Long, but only when the id is positive, so zero or a negative
 * id opens nothing. The click is reported with code 5 either way, even when no page opens.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.common.bean.TopicsBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ForumRouterHelper;

/**
 * 帖子列表话题标签点击监听器
 */
final class ForumPostTopicClickListener implements View.OnClickListener {
    final ForumPostListBaseViewHolder holder;
    final TopicsBean topic;
    final ForumPostListBean post;
    final PostViewState item;
    final int position;

    ForumPostTopicClickListener(
            ForumPostListBaseViewHolder holder,
            TopicsBean topic,
            ForumPostListBean post,
            PostViewState item,
            int position
    ) {
        this.holder = holder;
        this.topic = topic;
        this.post = post;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (topic.getTopicId() > 0) {
            ForumRouterHelper.openTopicDetail(post.getThreadType(), Long.valueOf(topic.getTopicId()), holder.context);
        }
        holder.reportItemClick(item, position, "5");
    }
}
