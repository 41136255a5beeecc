/*
 * Toggles the video view's controls on a click, except in banner mode, where clicks are ignored.
 */
package com.vivo.space.ui.media;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {

    final SpaceContentVideoView videoView;

    ViewClickListener(SpaceContentVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        if (!this.videoView.isBannerMode()) {
            this.videoView.toggleControls();
        }

    }
}
