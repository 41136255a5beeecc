/*
 * Deferred video thumbnail load, run as a Kotlin Function0. invoke shows the item's real path in
 * the holder's video view, with the dp89 size resolved to pixels in both size arguments, and
 * returns Unit.
 */
package app.picker;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.vivo.space.imagepicker.picker.adapter.VideoItemDelegate;
import com.vivo.space.lib.R;

import app.image3.NetImageLoader;
import app.media4.MediaUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoThumbLoadTask implements Function0 {
    public final MediaListItem source;
    public final VideoItemDelegate.VideoViewHolder holder;
    public final Context context;

    public VideoThumbLoadTask(MediaListItem source, VideoItemDelegate.VideoViewHolder holder, Context context) {
        this.source = source;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        String uriString = source.getRealPath();
        // LOW priority is passed here, where the image-item task passes null in the same slot.
        Priority priority = Priority.LOW;
        NetImageLoader.displayFull(context, uriString, null, holder.getVideo(), 0, 0, priority, null, MediaUtils.getPixelDimension(R.dimen.dp89, context), MediaUtils.getPixelDimension(R.dimen.dp89, context), null, null, false, 249588);
        return Unit.INSTANCE;
    }
}
