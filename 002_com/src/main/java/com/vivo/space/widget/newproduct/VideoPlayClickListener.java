/*
 * Play-button handler for BaseNewProductVideoLayout that reads the play progress of its inner
 * videoLayout at click time and passes it to handleBannerClick.
 */
package com.vivo.space.widget.newproduct;

import android.view.View;

final class VideoPlayClickListener implements View.OnClickListener {
    final BaseNewProductVideoLayout videoLayout;

    VideoPlayClickListener(BaseNewProductVideoLayout baseNewProductVideoLayout) {
        this.videoLayout = baseNewProductVideoLayout;
    }

    @Override
    public final void onClick(View view) {
        this.videoLayout.handleBannerClick(this.videoLayout.videoLayout.getPlayProgress());
    }
}
