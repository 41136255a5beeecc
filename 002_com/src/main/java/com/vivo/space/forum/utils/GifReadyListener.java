/*
 * Glide request listener that makes an animated GIF play only once and, when a callback is given,
 * registers a GifAnimationCallback wrapping that callback on the drawable. Both methods return
 * false, so Glide still delivers the drawable or the error to the target as usual.
 */
package com.vivo.space.forum.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GifReadyListener implements RequestListener<Drawable> {
    final Function0<Unit> animationCallback;

    GifReadyListener(final Function0<Unit> animationCallback) {
        this.animationCallback = animationCallback;
    }

    @Override
    public final boolean onLoadFailed(final GlideException glideException, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(final Drawable drawable, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
        // Static drawables pass through untouched; only a GifDrawable gets the loop limit.
        if (drawable instanceof GifDrawable) {
            final GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.setLoopCount(1);
            final Function0<Unit> function0 = this.animationCallback;
            // Even with a null callback, the loop count stays set to 1.
            if (function0 != null) {
                gifDrawable.registerAnimationCallback(new GifAnimationCallback(function0));
            }
        }
        return false;
    }
}
