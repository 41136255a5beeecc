package com.vivo.space.service.widget;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;

import imageload.GlideTarget;

/**
 * Both callbacks keep no state and return false. The second casts its resource to GifDrawable, so
 * any other resource type throws ClassCastException.
 */
final class GifLoadListener implements RequestListener<GifDrawable> {
    @Override
    public final boolean a(@Nullable GlideException e, Object model, GlideTarget target) {
        return false;
    }

    @Override
    public final boolean h(Object resource, Object model, GlideTarget target) {
        GifDrawable resourceGif = (GifDrawable) resource;
        resourceGif.g(1);
        return false;
    }
}
