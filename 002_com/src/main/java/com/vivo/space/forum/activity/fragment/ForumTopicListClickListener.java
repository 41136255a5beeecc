/*
 * Click handler that opens the topic list screen and reports a topic click.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.widget.TopicAdapterBuilder;

public final class ForumTopicListClickListener implements View.OnClickListener {
    private final MultiFeedsFragment fragment;

    public ForumTopicListClickListener(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Calls navigation with the fragment's activity on the object a_2.a returns for the topic
        // list path. The activity is obtained with requireActivity, which throws if the fragment
        // is not attached.
        androidx.constraintlayout.core.a_2.a("/forum/topicList").navigation(fragment.requireActivity());
        // Reports with no topic and position -1, tagged with the fragment's source name.
        TopicAdapterBuilder.TopicCardReporter.reportTopicClick(null, -1, fragment.getSourceName());
    }
}
