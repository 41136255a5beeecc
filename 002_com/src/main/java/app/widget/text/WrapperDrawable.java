/*
 * Drawable that hands drawing, alpha and colour filter to a delegate that can be set or swapped
 * after the wrapper is already inside a span. It acts as its delegate's callback and passes
 * invalidate and schedule requests up to its own callback, which CtsImageLoader sets for GIFs.
 */
package app.widget.text;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class WrapperDrawable extends Drawable implements Drawable.Callback {
    private Drawable delegate;

    /**
     * The old delegate's callback is detached first, so only the current delegate can invalidate
     * through the wrapper. A null argument throws at setCallback. Bounds are not copied, so
     * callers set them on both drawables.
     */
    public final void setDelegate(Drawable delegate) {
        Drawable drawable = this.delegate;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        delegate.setCallback(this);
        this.delegate = delegate;
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable drawable = this.delegate;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public final int getOpacity() {
        Drawable drawable = this.delegate;
        // 0 is PixelFormat.UNKNOWN, returned while no delegate is set.
        return drawable != null ? drawable.getOpacity() : 0;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        if (getCallback() != null) {
            Drawable.Callback callback = getCallback();
            // The delegate itself, not the wrapper, is passed on to the outer callback.
            callback.invalidateDrawable(drawable);
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        if (getCallback() != null) {
            Drawable.Callback callback = getCallback();
            callback.scheduleDrawable(drawable, runnable, j);
        }
    }

    /**
     * Alpha and colour filter set before a delegate exists are not stored.
     */
    @Override
    public final void setAlpha(int i) {
        Drawable drawable = this.delegate;
        if (drawable != null) {
            drawable.setAlpha(i);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Drawable drawable = this.delegate;
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        if (getCallback() != null) {
            Drawable.Callback callback = getCallback();
            callback.unscheduleDrawable(drawable, runnable);
        }
    }
}
