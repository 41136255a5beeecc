/*
 * On click, calls the post detail list activity's openPickedImagePreview helper, and the clicked
 * view itself is ignored.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class PostDetailActionListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    @Override
    public final void onClick(View view) {
        ForumPostDetailListActivity.access$openPickedImagePreview(this.activity);
    }

    public PostDetailActionListener(ForumPostDetailListActivity forumPostDetailListActivity) {
        this.activity = forumPostDetailListActivity;
    }
}
