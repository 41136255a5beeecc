package com.torviria.widget.blank;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.bridge.ContextBridge;

/**
 * Holds the blank view's icon: a Lottie animation loaded from an asset, a drawable resource, or
 * nothing. The subclass recolours the icon to the system colour (setCurrentColor); an animatable
 * icon is started and stopped through this holder.
 */
public abstract class IconDrawableHolder {
    protected final ContextBridge bridge;
    protected final Drawable drawable;

    protected IconDrawableHolder(ContextBridge bridge, Drawable drawable) {
        this.bridge = bridge;
        this.drawable = drawable;
    }

    /** A holder without an icon. */
    public static IconDrawableHolder createEmpty(ContextBridge bridge) {
        return new LottieBlankHelper(bridge, null);
    }

    /**
     * The Lottie animation named by lottieJson (an asset file) when it is set, else the drawable
     * resource. The composition loads asynchronously and lands in the returned drawable.
     */
    public static IconDrawableHolder createDrawable(ContextBridge bridge, int iconResource, String lottieJson) {
        if (!TextUtils.isEmpty(lottieJson)) {
            LottieDrawable lottieDrawable = new LottieDrawable();
            LottieComposition.Factory.fromAssetFileName(bridge, lottieJson, new LottieDrawableListener(lottieDrawable));
            return new LottieBlankHelper(bridge, lottieDrawable);
        }
        return new LottieBlankHelper(bridge, VResUtils.getDrawable(bridge, iconResource));
    }

    public final Drawable getDrawable() {
        return drawable;
    }

    /** Recolours the icon to the theme's main colour while the view follows the system colour. */
    public final void updateSystemColor(boolean followSystemColor) {
        if (followSystemColor) {
            setCurrentColor(VThemeIconUtils.getThemeMainColor(bridge));
        }
    }

    protected abstract void setCurrentColor(int color);

    /** Stops a running animation, so the next start plays it from the beginning. */
    public final void refreshAnimationState() {
        if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
            ((Animatable) drawable).stop();
        }
    }

    public void startAnimation() {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public void stopAnimation() {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
