/*
 * Click handler that reloads the video list activity's content, whichever view was clicked.
 */
package com.vivo.space.forum.activity;

import android.view.View;

public final class VideoListClickListener implements View.OnClickListener {

    public final ForumVideoListActivity activity;

    public VideoListClickListener(ForumVideoListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ForumVideoListActivity.reloadVideoList(activity);
    }
}
