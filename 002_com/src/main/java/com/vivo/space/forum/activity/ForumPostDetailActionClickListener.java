/*
 * Click listener that, on any click, asks the stored post-detail list activity to reset its title
 * bar through a static helper; the clicked view is ignored.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class ForumPostDetailActionClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    public ForumPostDetailActionClickListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    public final void onClick(View view) {
        ForumPostDetailListActivity.resetTitleBarToHome(this.activity);
    }
}
