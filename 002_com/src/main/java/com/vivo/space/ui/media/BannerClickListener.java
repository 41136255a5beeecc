/*
 * Opens the link carried by a tapped banner view. The link comes from the view's
 * BannerPlayerManager.BannerVideoInfo tag, and a tap on a view with no tag does nothing.
 */
package com.vivo.space.ui.media;

import android.view.View;

import com.vivo.space.utils.CommonStartHelper;

final class BannerClickListener implements View.OnClickListener {

    final SpaceContentVideoView videoView;

    BannerClickListener(SpaceContentVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        BannerPlayerManager.BannerVideoInfo info;

        if ((info = (BannerPlayerManager.BannerVideoInfo) view.getTag()) != null) {
            String url = info.getUrl();
            // parseUrl2 is tried first, and the URL falls back to a web page only when it returns
            // false, so a link that parseUrl2 handles never opens a browser as well.
            if (!CommonStartHelper.parseUrl2(this.videoView.getContext(), url, false)) {
                CommonStartHelper.startWebPage(this.videoView.getContext(), url);
            }
        }

    }
}
