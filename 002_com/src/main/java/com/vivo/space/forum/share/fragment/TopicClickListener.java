/*
 * Binds a topic, its list position and the share fragment to a click and passes all three to
 * onTopicItemClicked.
 */
package com.vivo.space.forum.share.fragment;

import android.view.View;

import com.vivo.space.forum.entity.TopicBean;

public final class TopicClickListener implements View.OnClickListener {

    public final TopicBean topic;

    public final AbsShareFragment fragment;

    /**
     * Captured at construction, not read from the view at click time.
     */
    public final int position;

    public TopicClickListener(TopicBean topicBean, AbsShareFragment absShareFragment, int i) {
        this.topic = topicBean;
        this.fragment = absShareFragment;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AbsShareFragment.onTopicItemClicked(this.topic, this.fragment, this.position);
    }
}
