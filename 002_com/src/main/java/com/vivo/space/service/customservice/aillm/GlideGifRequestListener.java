/*
 * Glide listener for GIF loads in the chat list. A successful load sets a loop count and passes
 * the GIF to FakeFlowUtil.resolveImageSize together with a GifSizeCallback that sizes the views. A
 * failure changes the image view's visibility. Every field is stored only to be handed on to that
 * size callback.
 */
package com.vivo.space.service.customservice.aillm;

import android.content.Context;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import com.bumptech.glide.request.target.Target;

public final class GlideGifRequestListener implements com.bumptech.glide.request.RequestListener<GifDrawable> {
    final SpaceImageView imageView;
    final Context context;
    final String url;
    final SpaceImageView placeholderView;
    final boolean isSave;

    GlideGifRequestListener(Context context, SpaceImageView spaceImageView, SpaceImageView spaceImageView2, String str, boolean z) {
        this.imageView = spaceImageView;
        this.context = context;
        this.url = str;
        this.placeholderView = spaceImageView2;
        this.isSave = z;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<GifDrawable> glideTarget, boolean isFirstResource) {
        // Returning false tells Glide this listener did not consume the failure, so the target's
        // own failure handling still runs.
        this.imageView.setVisibility(8);
        return false;
    }

    @Override
    public final boolean onResourceReady(GifDrawable gifDrawable, Object obj2, Target<GifDrawable> glideTarget, DataSource dataSource, boolean isFirstResource) {
        // The GIF stops after five loops instead of repeating without end.
        gifDrawable.setLoopCount(5);
        GifSizeCallback gifSizeCallback = new GifSizeCallback(gifDrawable, this.imageView, this.placeholderView, this.isSave);
        // Sizing is delegated: the views are only resized when resolveImageSize invokes the
        // callback with a width and a height.
        FakeFlowUtil.Companion.resolveImageSize(gifDrawable, this.context, this.url, gifSizeCallback);
        // Returning false lets Glide also deliver the resource to the target as usual.
        return false;
    }
}
