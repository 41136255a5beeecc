package app.image3;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import l1.d_2;
import m1.c_2;

public final class ImageViewTarget extends d_2 {
    final AppCompatImageView target;

    ImageViewTarget(AppCompatImageView view) {
        super(view);
        target = view;
    }

    // Nothing to release when the resource is cleared.
    @Override
    public final void i(Drawable drawable) {
    }

    @Override
    public final void j(Object obj, c_2 transition) {
        // The loaded resource must be a Drawable, or this cast throws. The transition argument is
        // never used.
        Drawable drawable = (Drawable) obj;
        target.setImageDrawable(drawable);
    }
}
