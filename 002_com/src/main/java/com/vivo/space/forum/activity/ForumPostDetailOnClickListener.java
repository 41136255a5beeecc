/*
 * Click listener that refreshes the post detail of the stored post-detail list activity whenever
 * the bound view is clicked, whichever view it was.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class ForumPostDetailOnClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    public ForumPostDetailOnClickListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }

    public final void onClick(View view) {
        ForumPostDetailListActivity.refreshPostDetail(this.activity);
    }
}
