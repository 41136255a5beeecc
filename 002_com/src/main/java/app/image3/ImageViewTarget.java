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

    // The cleared resource may go back to the pool, so the view drops it for the placeholder.
    @Override
    public final void onLoadCleared(Drawable drawable) {
        target.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // The transition argument is never used.
        target.setImageDrawable(drawable);
    }
}
