package com.vivo.space.forum.activity;

import android.view.View;

/**
 * Click listener that clears the picked image in the post detail screen.
 *
 */
public final class PostDetailRetryClickListener implements View.OnClickListener {
    public final ForumPostDetailListActivity activity;

    public PostDetailRetryClickListener(ForumPostDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clears the picked image in the post detail screen.
        ForumPostDetailListActivity.clearPickedImage(this.activity);
    }
}
