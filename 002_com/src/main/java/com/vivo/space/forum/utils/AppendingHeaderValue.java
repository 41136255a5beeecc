package com.vivo.space.forum.utils;

import android.content.Context;

import com.bumptech.glide.load.model.GlideUrl;

import app.screen.ScreenSizeUtil;

/**
 * An avatar url whose Glide cache key carries the screen type, so each screen type keeps its own
 * cached copy.
 */
public final class AppendingHeaderValue extends GlideUrl {
    private final Context context;

    public AppendingHeaderValue(String strApp, Context context) {
        super(strApp);
        this.context = context;
    }

    @Override
    public String getCacheKey() {
        // Computed on every read, so the appended screen type follows the current screen.
        return super.getCacheKey() + ScreenSizeUtil.getScreenType(context);
    }
}
