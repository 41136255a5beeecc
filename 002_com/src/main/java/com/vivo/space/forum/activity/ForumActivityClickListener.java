/*
 * Click handler over a forum base activity: kind 0 finishes it as a crop activity, and any other
 * kind previews the selected image in the video list activity.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.ForumBaseActivity;

public final class ForumActivityClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a ForumCropActivity when kind is 0 and a ForumVideoListActivity otherwise, or the
     * cast in onClick fails.
     */
    public final ForumBaseActivity activity;

    public ForumActivityClickListener(ForumBaseActivity activity, int n) {
        this.kind = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        ForumBaseActivity forumBaseActivity = this.activity;
        if (n == 0) {
            int n2 = ForumCropActivity.defaultCode;
            ((ForumCropActivity)forumBaseActivity).finish();
        } else {
            ForumVideoListActivity.previewSelectedImage((ForumVideoListActivity)forumBaseActivity);
        }
    }
}
