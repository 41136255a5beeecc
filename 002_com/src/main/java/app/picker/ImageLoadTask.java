/*
 * Deferred image thumbnail load, run as a Kotlin Function0 so the caller decides when it runs.
 * invoke shows the item's real path in the holder's image view and returns Unit.
 */
package app.picker;

import android.content.Context;

import com.vivo.space.imagepicker.picker.adapter.MediaItemDelegate;
import com.vivo.space.lib.R;

import app.image3.NetImageLoader;
import app.media4.MediaUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageLoadTask implements Function0 {
    public final Context context;
    public final MediaListItem source;
    public final MediaItemDelegate.ViewHolder holder;

    public ImageLoadTask(Context context, MediaListItem source, MediaItemDelegate.ViewHolder holder) {
        this.context = context;
        this.source = source;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        String uriString = source.getRealPath();

        // The dp89 dimension is resolved to pixels against this context and passed for both size
        // arguments, so the two always match.
        NetImageLoader.displayFull(context, uriString, null, holder.getImage(), 0, 0, null, null, MediaUtils.getPixelDimension(R.dimen.dp89, context), MediaUtils.getPixelDimension(R.dimen.dp89, context), null, null, false, 249844);
        return Unit.INSTANCE;
    }
}
