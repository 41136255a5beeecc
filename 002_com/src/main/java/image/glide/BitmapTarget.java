/*
 * Glide target of a fixed requested size that reports load events to a LoadCallback without
 * showing the bitmap in any view.
 */
package image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.image.LoadCallback;

/**
 * Bitmap capable target
 */
final class BitmapTarget extends CustomTarget<Bitmap> {
    final LoadCallback callback;

    /**
     * Glide's CustomTarget accepts only positive sizes or SIZE_ORIGINAL (Integer.MIN_VALUE), which
     * is why loadBitmapResized rewrites non-positive values first; the callback must be non-null
     * because every event uses it unchecked.
     */
    BitmapTarget(int width, int height, LoadCallback loadCallback, String url) {
        super(width, height);
        this.callback = loadCallback;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
        this.callback.onLoadCleared();
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable drawable) {
        this.callback.onLoadStarted();
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        // The error drawable is dropped; only the failure event is passed on.
        this.callback.onLoadFailed();
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        this.callback.onBitmapLoaded(bitmap);
    }

    /**
     * Nothing is held beyond the callback, so there is nothing to release when Glide's lifecycle
     * ends.
     */
    @Override
    public final void onDestroy() {
    }
}
