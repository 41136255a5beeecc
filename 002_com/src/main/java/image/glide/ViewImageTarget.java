package image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.LoadCallback;

import l1.k_2;

import m1.c_2;

final class ViewImageTarget extends k_2 {
    final LoadCallback callback;

    ViewImageTarget(ImageView imageView, LoadCallback loadCallback, String url) {
        super(imageView);
        this.callback = loadCallback;
    }

    @Override
    public final void c(@Nullable Drawable drawable) {
        this.callback.onLoadCleared();
    }

    @Override
    public final void e(@Nullable Drawable drawable) {
        // Only this event runs the base behaviour first. The other overrides skip super and just
        // notify the callback.
        super.e(drawable);
        this.callback.onLoadStarted();
    }

    @Override
    public final void j(@NonNull Object obj, @Nullable c_2 transition) {
        // The bitmap is set on the view before onBitmapLoaded, so the callback runs with the image
        // already shown.
        Bitmap bitmap = (Bitmap) obj;
        ((ImageView) this.s).setImageBitmap(bitmap);
        this.callback.onBitmapLoaded(bitmap);
    }

    @Override
    public final void i(@Nullable Drawable drawable) {
        this.callback.onLoadFailed();
    }

    @Override
    public final void onDestroy() {
    }
}
