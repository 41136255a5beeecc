/*
 * Click handler for a media grid cell. It keeps the delegate, the item and its view holder from
 * bind time, and passes them to the delegate's static item-click handler when tapped.
 */
package app.picker;

import android.view.View;

import com.vivo.space.imagepicker.picker.adapter.MediaItemDelegate;

public final class MediaItemClickListener implements View.OnClickListener {
    public final MediaItemDelegate delegate;
    public final MediaListItem source;
    public final MediaItemDelegate.ViewHolder holder;

    public MediaItemClickListener(MediaItemDelegate delegate, MediaListItem source, MediaItemDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        MediaItemDelegate.onItemClick(delegate, source, holder);
    }
}
