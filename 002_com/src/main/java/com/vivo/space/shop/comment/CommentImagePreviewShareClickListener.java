/*
 * On click, sets the preview's orientation and reports the current page's media URL through
 * BaseReporter.reportWebUrlClick. The orientation is 0 (landscape) when the activity is full
 * screen and 1 (portrait) otherwise.
 */
package com.vivo.space.shop.comment;

import android.text.TextUtils;
import android.view.View;

import app.stats.BaseReporter;

import com.vivo.space.component.commondata.BigImageObject;

final class CommentImagePreviewShareClickListener implements View.OnClickListener {

    final CommentImagePreviewActivity activity;

    CommentImagePreviewShareClickListener(CommentImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        this.activity.setRequestedOrientation(!CommentImagePreviewActivity.isFullScreen(this.activity) ? 1 : 0);
        // Reporting needs a non-null, non-empty list and a non-null item at the current page
        // index; if any of these is missing, only the orientation changes.
        if ( CommentImagePreviewActivity.getImageList(this.activity) != null && !CommentImagePreviewActivity.getImageList(this.activity).isEmpty() && CommentImagePreviewActivity.getImageList(this.activity).get(CommentImagePreviewActivity.getCurPageIndex(this.activity)) != null) {
            z = CommentImagePreviewActivity.isFullScreen(this.activity);
            // Reports the video URL when it is non-empty and the image URL otherwise, with an
            // empty second argument and the full-screen flag read above.
            BaseReporter.reportWebUrlClick(TextUtils.isEmpty(((BigImageObject) CommentImagePreviewActivity.getImageList(this.activity).get(CommentImagePreviewActivity.getCurPageIndex(this.activity))).getVideoUrl()) ? ((BigImageObject) CommentImagePreviewActivity.getImageList(this.activity).get(CommentImagePreviewActivity.getCurPageIndex(this.activity))).getImageUrl() : ((BigImageObject) CommentImagePreviewActivity.getImageList(this.activity).get(CommentImagePreviewActivity.getCurPageIndex(this.activity))).getVideoUrl(), "", z);
        }
    }
}
