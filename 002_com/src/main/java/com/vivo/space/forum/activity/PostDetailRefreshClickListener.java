/*
 * Click listener that sends every tap to the post detail activity's refresh handler, whichever
 * view was tapped.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class PostDetailRefreshClickListener implements View.OnClickListener {

    public final ForumPostDetailListActivity activity;

    public PostDetailRefreshClickListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    public final void onClick(View p1) {
        ForumPostDetailListActivity.onRefreshClick(this.activity);
    }
}
