/*
 * On tap, sends the user to the topic detail route for the TopicItem given to the constructor;
 * BoardTopicTwoPicView attaches it to its topic label.
 */
package com.vivo.space.forum.itemview;

import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.space.forum.activity.ForumTopicDetailActivity;
import com.vivo.space.forum.normalentity.TopicItem;

final class TopicDetailJumpListener implements View.OnClickListener {
    final TopicItem topicItem;

    TopicDetailJumpListener(TopicItem topicItem) {
        this.topicItem = topicItem;
    }

    @Override
    public final void onClick(View v) {
        TopicItem topicItem = this.topicItem;
        // An id of 0 or less does nothing, while an id such as 12 goes out as topicsId 12.
        if (topicItem.getTopicId() > 0) {
            Postcard postcard = androidx.constraintlayout.core.a_2.a("/forum/topicDetail");
            int initialValue = ForumTopicDetailActivity.initialValue;
            postcard.withLong("topicsId", topicItem.getTopicId()).navigation();
        }
    }
}
