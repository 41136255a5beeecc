/*
 * Calls the video view's refreshButtons each time the vcard info listener, registered as
 * "SpaceContentVideoView", is notified of a change.
 */
package com.vivo.space.ui.media;

import app.vcard.SpaceVcardUtils;

final class ViewTask extends SpaceVcardUtils.VcardInfoListener {
    final SpaceContentVideoView videoView;

    ViewTask(SpaceContentVideoView videoView) {
        super("SpaceContentVideoView");
        this.videoView = videoView;
    }

    @Override
    public final void onInfoChanged() {
        this.videoView.refreshButtons();
    }

}
