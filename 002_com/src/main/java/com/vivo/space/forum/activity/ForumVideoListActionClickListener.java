/*
 * Forwards an action view click to the video list activity's static onActionViewClick handler,
 * without passing on which view was clicked.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class ForumVideoListActionClickListener implements View.OnClickListener {
    public final ForumVideoListActivity activity;

    public ForumVideoListActionClickListener(ForumVideoListActivity forumVideoListActivity) {
        this.activity = forumVideoListActivity;
    }

    @Override
    public final void onClick(View view) {
        ForumVideoListActivity.onActionViewClick(this.activity);
    }
}
