/*
 * Deferred loader for an album entry's image. invoke casts the stored holder to the album
 * adapter's media holder, takes the context from its image view, and displays the URI's string
 * form there.
 */
package app.picker;

import android.content.Context;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.imagepicker.picker.adapter.AlbumListAdapter;

import app.image3.NetImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadMediaThumbTask implements Function0 {
    public final RecyclerView.ViewHolder holder;
    public final Uri uri;

    public LoadMediaThumbTask(RecyclerView.ViewHolder holder, Uri uri) {
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the holder is any other ViewHolder type.
        Context context = ((AlbumListAdapter.MediaViewHolder) holder).getAlbumImage().getContext();
        String uriString = uri.toString();
        NetImageLoader.display(context, ((AlbumListAdapter.MediaViewHolder) holder).getAlbumImage(), uriString);
        return Unit.INSTANCE;
    }
}
