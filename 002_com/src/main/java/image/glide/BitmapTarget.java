package image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.LoadCallback;

import l1.h;

import m1.c_2;

/**
 * Bitmap capable target
 */
final class BitmapTarget extends h {
    /**
     * loadCallback must be non-null, because every event calls it without a check.
     */
    final LoadCallback callback;

    BitmapTarget(int width, int height, LoadCallback loadCallback, String url) {
        super(width, height);
        this.callback = loadCallback;
    }

    @Override
    public final void c(@Nullable Drawable drawable) {
        this.callback.onLoadCleared();
    }

    @Override
    public final void e(@Nullable Drawable drawable) {
        this.callback.onLoadStarted();
    }

    @Override
    public final void i(@Nullable Drawable drawable) {
        this.callback.onLoadFailed();
    }

    @Override
    public final void j(@NonNull Object obj, @Nullable c_2 transition) {
        // The cast holds only for asBitmap loads, as in loadBitmapResized.
        Bitmap bitmap = (Bitmap) obj;
        this.callback.onBitmapLoaded(bitmap);
    }

    /**
     * Left empty, so no cleanup runs on destroy.
     */
    @Override
    public final void onDestroy() {
    }
}
