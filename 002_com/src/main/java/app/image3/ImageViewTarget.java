package app.image3;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageViewTarget extends ViewTarget<AppCompatImageView, Drawable> {
    final AppCompatImageView target;

    ImageViewTarget(AppCompatImageView view) {
        super(view);
        target = view;
    }

    // Nothing to release when the resource is cleared.
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // The transition argument is never used.
        target.setImageDrawable(drawable);
    }
}
