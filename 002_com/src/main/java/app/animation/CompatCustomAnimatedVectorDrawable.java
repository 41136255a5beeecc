/*
 * Builds and drives an AnimatedVectorDrawableCompat instead of the platform
 * AnimatedVectorDrawable, for use when CustomAnimatedVectorDrawableCompat.create can load the
 * compat class. The superclass constructor calls createDrawable, so the override below fills the
 * shared drawable field before this class's constructor body runs. setAnimatedCallback starts the
 * drawable and installs one restarting callback, and stop halts it and drops that callback. Each
 * method checks the drawable's type before casting, so drawables of any other type are ignored.
 * The exception is getMutatedDrawable, which casts unconditionally.
 */
package app.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.annotation.ColorInt;

import com.torviria.core.utils.VLogUtils;
import com.torviria.widget.drawable.animated.AnimatedVectorDrawableCompat;

final class CompatCustomAnimatedVectorDrawable extends CustomAnimatedVectorDrawableCompat {
    @Override // app.animation.CustomAnimatedVectorDrawableCompat
    public final void stop(Drawable drawable) {
        // A drawable that is not the compat type is ignored. Clearing callbacks after stopping
        // removes the CompatAnimationEndCallback that would otherwise start it again.
        if (drawable instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat animatedCircleDrawableCompat = (AnimatedVectorDrawableCompat) drawable;
            animatedCircleDrawableCompat.stop();
            animatedCircleDrawableCompat.clearAnimationCallbacks();
        }
    }

    /**
     * The super call runs createDrawable, which dispatches to this class's override during
     * superclass construction. That override must therefore not depend on instance state set up
     * here.
     */
    public CompatCustomAnimatedVectorDrawable(Context themeContext, int themeId, int animatedVectorDrawableResourceId) {
        super(themeContext, themeId, animatedVectorDrawableResourceId);
    }

    @Override // app.animation.CustomAnimatedVectorDrawableCompat
    protected final Drawable createDrawable(Context themeContext, int themeId, int animatedVectorDrawableResourceId) {
        // The wrapper applies themeId to inflation. mutate gives this instance its own state, so
        // later colour changes do not leak into other drawables loaded from the same resource.
        AnimatedVectorDrawableCompat compat = AnimatedVectorDrawableCompat.a(new ContextThemeWrapper(themeContext, themeId), animatedVectorDrawableResourceId);
        compat.mutate();
        return compat;
    }

    @Override // app.animation.CustomAnimatedVectorDrawableCompat
    public final Drawable getMutatedDrawable() {
        // Throws ClassCastException if the field holds anything other than the compat type.
        return (AnimatedVectorDrawableCompat) this.drawable.mutate();
    }

    @Override // app.animation.CustomAnimatedVectorDrawableCompat
    public final void setAnimatedCallback(Drawable t) {
        VLogUtils.d("VCustomAnimatedVectorDrawableCompat", "setAnimatedCallBack drawable=" + t);
        // The order is start, then clear old callbacks, then register one new callback. This keeps
        // repeated calls from stacking several restarting callbacks on the same drawable.
        if (t instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat animatedCircleDrawableCompat = (AnimatedVectorDrawableCompat) t;
            animatedCircleDrawableCompat.start();
            animatedCircleDrawableCompat.clearAnimationCallbacks();
            CompatAnimationEndCallback animationCallback = new CompatAnimationEndCallback();
            if (t != null) {
                animatedCircleDrawableCompat.b(animationCallback);
            }
        }
    }

    @Override // app.animation.CustomAnimatedVectorDrawableCompat
    public final void setColor(@ColorInt int color, String animatedPartKey) {
        Drawable drawable = this.drawable;
        // Does nothing while the drawable is null or of another type.
        if (drawable != null && (drawable instanceof AnimatedVectorDrawableCompat)) {
            ((AnimatedVectorDrawableCompat) drawable).c(color, animatedPartKey);
        }
    }
}
