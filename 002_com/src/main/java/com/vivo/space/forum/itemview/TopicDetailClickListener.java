/*
 * Opens the topic detail route for the TopicItem captured when the listener was made, reading that
 * item at tap time.
 */
package com.vivo.space.forum.itemview;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.forum.activity.ForumTopicDetailActivity;
import com.vivo.space.forum.normalentity.TopicItem;

final class TopicDetailClickListener implements View.OnClickListener {
    final TopicItem topicItem;

    TopicDetailClickListener(TopicItem topicItem) {
        this.topicItem = topicItem;
    }

    @Override
    public final void onClick(View view) {
        TopicItem topicItem = this.topicItem;
        // Topic ids of zero or below skip navigation. A positive id is sent as the long extra
        // topicsId.
        if (topicItem.getTopicId() > 0) {
            Postcard postcard = androidx.constraintlayout.core.a_2.a("/forum/topicDetail");
            int initialValue = ForumTopicDetailActivity.initialValue;
            postcard.withLong("topicsId", topicItem.getTopicId()).navigation();
        }
    }
}
