/*
 * Pull-to-refresh listener that reloads the topic detail's post list through the activity's static
 * loader, passing false on every refresh.
 */
package com.vivo.space.forum.activity;

import refresh.OnRefreshListener;

final class ForumTopicDetailCallback implements OnRefreshListener {
    final ForumTopicDetailActivity activity;

    ForumTopicDetailCallback(ForumTopicDetailActivity forumTopicDetailActivity) {
        this.activity = forumTopicDetailActivity;
    }

    @Override // refresh.OnRefreshListener
    public final void onRefresh() {
        ForumTopicDetailActivity.loadPostList(this.activity, false);
    }
}
