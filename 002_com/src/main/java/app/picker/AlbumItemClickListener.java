/*
 * Click handler for one album grid cell. It captures the adapter, media id and path when the cell
 * is bound, and on click passes all three to the adapter's static selection dispatcher.
 */
package app.picker;

import android.view.View;

import com.vivo.space.imagepicker.picker.adapter.AlbumListAdapter;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumListAdapter adapter;
    public final long mediaId;
    public final String path;

    public AlbumItemClickListener(AlbumListAdapter adapter, long mediaId, String path) {
        this.adapter = adapter;
        this.mediaId = mediaId;
        this.path = path;
    }

    @Override
    public final void onClick(View it) {
        AlbumListAdapter.dispatchSelection(adapter, mediaId, path);
    }
}
