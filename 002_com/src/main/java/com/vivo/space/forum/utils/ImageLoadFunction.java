/*
 * Kotlin Function0 that loads a URL into an ImageView with Glide. The view's current drawable is
 * the placeholder, and the error drawable is a day or night variant. It returns Unit in every case
 * and loads nothing when the context is null or is an Activity that is finishing or destroyed.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.lib.R;
import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageLoadFunction implements Function0 {

    private final Context context;
    private final String url;
    private final ImageView imageView;

    public ImageLoadFunction(Context context, ImageView imageView, String url) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public Object invoke() {
        // Glide.with rejects a destroyed Activity by throwing, so these cases return before
        // reaching it.
        if (context == null) {
            return Unit.INSTANCE;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return Unit.INSTANCE;
            }
        }
        AppUtils.getInstance();
        // Night mode is read from the application instance, not from the given context.
        boolean isDark = LibExtendHelper.isNightMode(BaseApplication.getInstance());
        final int errorResId = isDark ? R.drawable.space_lib_image_common_holder_image_dark_second : R.drawable.space_lib_image_common_holder_image_second;
        // Using the current drawable as the placeholder keeps the old picture on screen until the
        // new one arrives.
        RequestBuilder requestBuilder = Glide.with(context).load(url).placeholder(imageView.getDrawable()).error(errorResId);
        requestBuilder.into(imageView);
        return Unit.INSTANCE;
    }
}
