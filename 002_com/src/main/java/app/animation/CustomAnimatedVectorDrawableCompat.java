/*
 * Wraps an animated vector drawable that is inflated under a chosen theme and can be started,
 * looped, stopped and recoloured. create selects the implementation at run time. It first tries
 * the subclass backed by AnimatedVectorDrawableCompat. If loading that class or building the
 * drawable throws, it falls back to this base class, which uses the platform
 * AnimatedVectorDrawable. If that fails too, create returns null. In the base class stop and
 * setColor do nothing. setAnimatedCallback starts the drawable and registers AnimationEndCallback
 * so it replays after each run.
 */
package app.animation;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import androidx.annotation.ColorInt;

import com.torviria.core.utils.VLogUtils;
import com.torviria.widget.drawable.animated.AnimatedVectorDrawableCompat;

public class CustomAnimatedVectorDrawableCompat {
    /**
     * Set once by the constructor from createDrawable. Subclasses read it directly.
     */
    public Drawable drawable;


    /**
     * Calls the overridable createDrawable, so a subclass override runs before that subclass's own
     * fields are initialised.
     */
    public CustomAnimatedVectorDrawableCompat(Context themeContext, int themeId, int animatedVectorDrawableResourceId) {
        this.drawable = createDrawable(themeContext, themeId, animatedVectorDrawableResourceId);
    }


    /**
     * Returns null when both the compat path and the platform fallback fail, so callers must
     * handle null. If the compat class is absent, reading its static field throws
     * NoClassDefFoundError, which the catch turns into the fallback. An exception from the compat
     * constructor, such as an inflation failure, also leads to the fallback. The inner catch
     * covers only Exception.
     */
    public static CustomAnimatedVectorDrawableCompat create(Context themeContext, int themeId, int animatedVectorDrawableResourceId) {
        CustomAnimatedVectorDrawableCompat customAnimatable2Compat = null;
        try {
            // Reading a static field makes sure the compat class can be loaded.
            int classCheck = AnimatedVectorDrawableCompat.w;
            if (!TextUtils.isEmpty(AnimatedVectorDrawableCompat.class.getName())) {
                customAnimatable2Compat = new CompatCustomAnimatedVectorDrawable(themeContext, themeId, animatedVectorDrawableResourceId);
                return customAnimatable2Compat;
            }
            return customAnimatable2Compat;
        } catch (Exception | NoClassDefFoundError e) {
            VLogUtils.e("VCustomAnimatedVectorDrawableCompat createCustomAnimatable2Compat error:" + e);
            try {
                if (!TextUtils.isEmpty(Class.forName("android.graphics.drawable.AnimatedVectorDrawable").getName())) {
                    customAnimatable2Compat = new CustomAnimatedVectorDrawableCompat(themeContext, themeId, animatedVectorDrawableResourceId);
                }
                return customAnimatable2Compat;
            } catch (Exception e2) {
                VLogUtils.e("CustomAnimatable2Compat createCustomAnimatable2Compat error:" + e2);
                return customAnimatable2Compat;
            }
        }
    }

    /**
     * No-op in the base class. Only the compat subclass stops the drawable and clears its
     * callbacks.
     */
    public void stop(Drawable drawable) {
    }

    protected Drawable createDrawable(Context themeContext, int themeId, int animatedVectorDrawableResourceId) {
        ContextThemeWrapper inflationContext = new ContextThemeWrapper(themeContext, themeId);
        // The resource is loaded with the wrapped theme and then mutated, so its state is not
        // shared. A resource that is not an AnimatedVectorDrawable throws ClassCastException here,
        // which create's inner catch turns into a null result.
        return (AnimatedVectorDrawable) ((AnimatedVectorDrawable) themeContext.getResources().getDrawable(animatedVectorDrawableResourceId, inflationContext.getTheme())).mutate();
    }

    public Drawable getMutatedDrawable() {
        // Throws ClassCastException if the field holds a non-platform drawable, as it does in the
        // compat subclass, which therefore overrides this.
        return (AnimatedVectorDrawable) this.drawable.mutate();
    }

    public void setAnimatedCallback(Drawable t) {
        VLogUtils.d("CustomAnimatedVectorDrawableCompat", "setAnimatedCallBack drawable=" + t);
        // Drawables of any other type are ignored. Clearing before registering leaves exactly one
        // AnimationEndCallback, so each finished run restarts the drawable once.
        if (t instanceof AnimatedVectorDrawable) {
            AnimatedVectorDrawable animatedCircleDrawable = (AnimatedVectorDrawable) t;
            animatedCircleDrawable.start();
            animatedCircleDrawable.clearAnimationCallbacks();
            animatedCircleDrawable.registerAnimationCallback(new AnimationEndCallback());
        }
    }

    /**
     * No-op here. Only the compat subclass applies colours.
     */
    public void setColor(@ColorInt int color, String animatedPartKey) {
    }
}
