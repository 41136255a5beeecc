/*
 * A Glide request listener that caps how many times an animated GIF loops once it is ready, and
 * leaves failures and non-GIF results untouched.
 */
package com.vivo.space.ui.vpick.showpost;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

/**
 * <p>动图播放到一定程度自动断开小工具</p>
 */
final class GifStopListener implements RequestListener {
    // stop auto play
    private static final int MAX_PLAY_COUNT = 5;

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling, such as showing
        // the error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        // Only GifDrawable results are touched; the animation loops MAX_PLAY_COUNT (5) times.
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).setLoopCount(MAX_PLAY_COUNT);
        }
        // Returning false lets Glide still deliver the resource to the target as usual.
        return false;
    }
}
