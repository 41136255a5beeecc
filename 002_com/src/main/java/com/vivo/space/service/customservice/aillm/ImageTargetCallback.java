/*
 * Glide target for static chat images. When a drawable arrives, it is passed with a
 * DrawableSizeCallback to FakeFlowUtil.resolveImageSize, which sizes the image view and the
 * placeholder. A failed or cleared load changes the image view's visibility. The context, URL,
 * views and flag are kept only to build that call.
 */
package com.vivo.space.service.customservice.aillm;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.vivo.space.lib.widget.torviria.SpaceImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageTargetCallback extends CustomTarget<Drawable> {
    final Context context;
    final String url;
    final SpaceImageView imageView;
    final SpaceImageView placeholderView;
    final boolean isSave;

    ImageTargetCallback(Context context, SpaceImageView spaceImageView, SpaceImageView spaceImageView2, String str, boolean z) {
        super();
        this.context = context;
        this.url = str;
        this.imageView = spaceImageView;
        this.placeholderView = spaceImageView2;
        this.isSave = z;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.imageView.setVisibility(8);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        this.imageView.setVisibility(8);
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> imageLoadListener) {
        // The size callback is built fresh for each delivered drawable and captures the views and
        // the scroll flag of this target.
        DrawableSizeCallback drawableSizeCallback = new DrawableSizeCallback(drawable, this.imageView, this.placeholderView, this.isSave);
        FakeFlowUtil.Companion.resolveImageSize(drawable, this.context, this.url, drawableSizeCallback);
    }
}
