/*
 * Click listener on the long-text post page that routes to the topic list so a topic can be
 * picked, flagging the launch as topic selection from the long-text editor.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import route.RouterHelper;

public final class TopicListClickListener implements View.OnClickListener {
    public final PostLongTextActivity activity;

    public TopicListClickListener(PostLongTextActivity postLongTextActivity) {
        this.activity = postLongTextActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = PostLongTextActivity.ZERO_VALUE;
        PostLongTextActivity postLongTextActivity = this.activity;
        postLongTextActivity.getClass();
        RouterHelper.getInstance().getClass();
        // The activity context and 52 are passed to navigation as the context and request code for
        // this launch.
        RouterHelper.build("/forum/topicList").withBoolean("IS_FROM_SELECT_TOPIC_LIST", true).withBoolean("IS_FROM_SELECT_TOPIC_LIST_BY_LONG_TEXT", true).navigation(postLongTextActivity.mActivityContext, 52);
    }
}
