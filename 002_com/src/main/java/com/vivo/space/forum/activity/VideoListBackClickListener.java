/*
 * Back-button click listener for the video list that calls the activity's setTiTleBackToHome on
 * every click.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class VideoListBackClickListener implements View.OnClickListener {
    public final ForumVideoListActivity activity;

    public VideoListBackClickListener(ForumVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setTiTleBackToHome();
    }
}
