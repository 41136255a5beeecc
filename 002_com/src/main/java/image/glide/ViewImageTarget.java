/*
 * Glide view target that puts the loaded bitmap or the clear placeholder into an ImageView and
 * reports each load stage to a LoadCallback.
 */
package image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.image.LoadCallback;

final class ViewImageTarget extends ViewTarget<ImageView, Bitmap> {
    final LoadCallback callback;

    /**
     * ViewTarget gets its size from the ImageView's layout; the callback must be non-null because
     * every event uses it unchecked.
     */
    ViewImageTarget(ImageView imageView, LoadCallback loadCallback, String url) {
        super(imageView);
        this.callback = loadCallback;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
        // Shows the placeholder before notifying, so the callback sees the view already cleared.
        this.view.setImageDrawable(drawable);
        this.callback.onLoadCleared();
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable drawable) {
        // The base-class start handling runs before the callback is told.
        super.onLoadStarted(drawable);
        this.callback.onLoadStarted();
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bitmap = obj;
        // The bitmap is set on the view before onBitmapLoaded, so the callback can rely on the
        // view already showing it.
        this.view.setImageBitmap(bitmap);
        this.callback.onBitmapLoaded(bitmap);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        // The view keeps its current image; no error drawable is set here.
        this.callback.onLoadFailed();
    }

    @Override
    public final void onDestroy() {
    }
}
