/*
 * Click handler for a video grid cell. It holds the delegate, item and video view holder captured
 * at bind time, and passes them to the delegate's static item-click handler.
 */
package app.picker;

import android.view.View;

import com.vivo.space.imagepicker.picker.adapter.VideoItemDelegate;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoItemDelegate delegate;
    public final MediaListItem source;
    public final VideoItemDelegate.VideoViewHolder holder;

    public VideoItemClickListener(VideoItemDelegate delegate, MediaListItem source, VideoItemDelegate.VideoViewHolder holder) {
        this.delegate = delegate;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        VideoItemDelegate.onItemClick(delegate, source, holder);
    }
}
