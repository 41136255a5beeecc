/*
 * Deferred Glide load into a PhotoView, run when invoked, using the host view's context; it
 * returns the target Glide hands back.
 */
package com.vivo.space.imagepicker.picker.fragments;

import android.view.View;

import com.bumptech.glide.Glide;

import kotlin.jvm.functions.Function0;

import uk.co.senab.photoview.PhotoView;

public final class GifOrBitmapLoader implements Function0 {
    public final String imageUrl;
    public final View hostView;
    public final PhotoView photoTarget;

    public GifOrBitmapLoader(String imageUrl, View hostView, PhotoView photoTarget) {
        this.imageUrl = imageUrl;
        this.hostView = hostView;
        this.photoTarget = photoTarget;
    }

    @Override
    public final Object invoke() {
        // The suffix test is case-sensitive on the raw string, so x.GIF or a null URL loads as a
        // still bitmap.
        return (this.imageUrl != null && this.imageUrl.endsWith(".gif"))
                ? Glide.with(this.hostView.getContext()).asGif().load(this.imageUrl).into(this.photoTarget)
                : Glide.with(this.hostView.getContext()).asBitmap().load(this.imageUrl).into(this.photoTarget);
    }
}
