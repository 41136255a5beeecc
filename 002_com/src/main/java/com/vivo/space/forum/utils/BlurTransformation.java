/*
 * Glide bitmap transformation that blurs each loaded image with ResourceUtils.blurBitmap, using a
 * fixed radius of 20 and a scale of 0.1. The disk cache key is one constant string, so every
 * instance writes the same key bytes.
 */
package com.vivo.space.forum.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import app.dimen.ResourceUtils;

public final class BlurTransformation extends BitmapTransformation {
    private final float scale;
    private final float radius;
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update("com.vivo.space.forum.blur.module".getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        // outWidth and outHeight are ignored, so the result's size is whatever blurBitmap returns
        // for this bitmap and scale.
        return ResourceUtils.blurBitmap(toTransform, radius, scale);
    }

    public BlurTransformation(){
        this.radius = 20f;
        this.scale = 0.1f;
    }
}
