/*
 * Click listener that collapses the video introduction of the held detail fragment, whichever view
 * was clicked.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

public final class VideoDetailClickListener implements View.OnClickListener {
    public final VideoDetailFragment fragment;

    public VideoDetailClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailFragment.collapseIntroduction(this.fragment);
    }
}
