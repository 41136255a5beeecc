/*
 * Routes one click to one of two static handlers chosen by action: 0 passes holder and data to
 * SingleButtonViewHolder.onButtonClick, and any other value passes them to
 * LivePhotoCoverView.toggleLivePlayback.
 */
package com.vivo.space.service.settings.viewholder;

import android.view.View;

import com.vivo.space.lib.videoplayer.VideoPlayer;

import app.live.model.BannerListResponse;
import imagepicker.preview.LivePhotoCoverView;

public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object holder;
    public final Object data;

    public DispatchClickListener(int action, Object holder, Object data) {
        this.action = action;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            // holder and data must match the types cast for the chosen action, or the click throws
            // ClassCastException.
            SingleButtonViewHolder.onButtonClick((SingleButtonViewHolder) holder, (BannerListResponse.BannerItem) data);
        } else {
            LivePhotoCoverView.toggleLivePlayback((LivePhotoCoverView) holder, (VideoPlayer) data);
        }
    }
}
