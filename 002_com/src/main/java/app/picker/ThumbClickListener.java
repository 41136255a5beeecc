/*
 * Click handler for a preview thumbnail. It captures the adapter, the position and the thumbnail's
 * URI, and on click forwards them to the adapter's static click notifier.
 */
package app.picker;

import android.net.Uri;
import android.view.View;

import com.vivo.space.imagepicker.picker.adapter.PreViewThumbAdapter;

public final class ThumbClickListener implements View.OnClickListener {
    public final PreViewThumbAdapter adapter;
    public final int position;
    public final Uri uri;

    public ThumbClickListener(PreViewThumbAdapter adapter, int position, Uri uri) {
        this.adapter = adapter;
        this.position = position;
        this.uri = uri;
    }

    @Override
    public final void onClick(View it) {
        PreViewThumbAdapter.notifyThumbClicked(adapter, position, uri);
    }
}
