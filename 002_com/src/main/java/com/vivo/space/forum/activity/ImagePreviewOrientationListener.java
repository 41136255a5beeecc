/*
 * Click handler on the image preview screen that flips the screen orientation, then reports the
 * current image's URL with the full-screen flag.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import app.stats.BaseReporter;
import com.vivo.space.component.commondata.BigImageObject;

final class ImagePreviewOrientationListener implements View.OnClickListener {
    final ForumImagePreViewActivity activity;

    ImagePreviewOrientationListener(ForumImagePreViewActivity forumImagePreViewActivity) {
        this.activity = forumImagePreViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Not full screen requests 1 (portrait) and full screen requests 0 (landscape), the
        // ActivityInfo orientation values.
        this.activity.setRequestedOrientation(!ForumImagePreViewActivity.isFullScreen(this.activity) ? 1 : 0);
        // The list is checked for null, emptiness and a null entry at the current index before the
        // URL is read; the full-screen flag is read again after the orientation request.
        if (ForumImagePreViewActivity.getImageList(this.activity) != null && !ForumImagePreViewActivity.getImageList(this.activity).isEmpty() && ForumImagePreViewActivity.getImageList(this.activity).get(ForumImagePreViewActivity.getCurrentIndex(this.activity)) != null) {
            BaseReporter.reportWebUrlClick(((BigImageObject) ForumImagePreViewActivity.getImageList(this.activity).get(ForumImagePreViewActivity.getCurrentIndex(this.activity))).getImageUrl(), "1", ForumImagePreViewActivity.isFullScreen(this.activity));
        }
    }
}
