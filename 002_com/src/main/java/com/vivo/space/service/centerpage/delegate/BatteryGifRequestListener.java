package com.vivo.space.service.centerpage.delegate;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import app.centerpage.DeviceShareCard;

/**
 * The battery entry's animation plays once; when it ends, BlankDetectBean keeps a still frame on
 * the card so later binds show that frame instead of loading the animation again.
 */
public final class BatteryGifRequestListener implements RequestListener<Drawable> {
    private final ServiceCenterTopCardDelegate delegate;
    private final SpaceImageView imageView;
    private final DeviceShareCard data;

    public BatteryGifRequestListener(ServiceCenterTopCardDelegate delegate, SpaceImageView imageView, DeviceShareCard data) {
        this.delegate = delegate;
        this.imageView = imageView;
        this.data = data;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof GifDrawable) {
            GifDrawable gif = (GifDrawable) resource;
            gif.setLoopCount(1);
            gif.registerAnimationCallback(new BlankDetectBean(delegate, imageView, data));
        }
        // Glide still puts the image into the view.
        return false;
    }
}
