package com.vivo.space.ui.vpick.showpost;

import androidx.annotation.Nullable;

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

    /**
     * Returns false in both methods.
     */
    @Override
    public boolean a(@Nullable GlideException e, Object model, Target target) {
        return false;
    }

    @Override
    public boolean h(Object resource, Object model, Target target) {
        // Only GifDrawable results are touched; MAX_PLAY_COUNT is passed as 5.
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).g(MAX_PLAY_COUNT);
        }
        return false;
    }
}
