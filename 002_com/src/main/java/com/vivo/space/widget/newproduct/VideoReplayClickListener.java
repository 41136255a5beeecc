/*
 * Replay-button handler that does the same as VideoPlayClickListener: it passes the inner video's
 * current play progress to the layout's handleBannerClick.
 */
package com.vivo.space.widget.newproduct;

import android.view.View;

final class VideoReplayClickListener implements View.OnClickListener {
    final BaseNewProductVideoLayout videoLayout;

    VideoReplayClickListener(BaseNewProductVideoLayout baseNewProductVideoLayout) {
        this.videoLayout = baseNewProductVideoLayout;
    }

    @Override
    public final void onClick(View view) {
        this.videoLayout.handleBannerClick(this.videoLayout.videoLayout.getPlayProgress());
    }
}
