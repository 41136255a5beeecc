/*
 * Closes the image preview screen on click by finishing its activity, without looking at which
 * view was clicked.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class ImagePreviewCloseListener implements View.OnClickListener {
    public final ForumImagePreViewActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ImagePreviewCloseListener(ForumImagePreViewActivity forumImagePreViewActivity) {
        this.activity = forumImagePreViewActivity;
    }
}
