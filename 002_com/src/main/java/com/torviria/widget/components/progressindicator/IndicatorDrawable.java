/*
 * Shared base for the indicator drawables. It owns visibility, alpha and a grow fraction, and
 * hands geometry to a shape object S through adjustCanvas, fillTrack and fillIndicator. setVisible
 * reads the system animator duration scale; setVisibleInternal then either switches visibility at
 * once or runs a 500 ms ValueAnimator on growFraction, which is passed to the shape on every
 * frame. An animated hide keeps the drawable visible with hiding set until the animator ends, and
 * only then hides it and calls onHidden. Subclasses draw by handing their segment offsets and
 * colors to drawShape.
 */
package com.torviria.widget.components.progressindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.List;

import indicatorcore.IndicatorSpec;

/**
 * Base of the indicator drawables: draws through its shape (S) and shows or hides with an
 * animation when the spec's show/hide behaviour asks for one and system animations are on (the
 * thickness grows from 0, or shrinks to 0). Callbacks hear onAnimationStart when a show animation
 * starts and onAnimationEnd when a hide animation has ended and the drawable is hidden.
 */
public abstract class IndicatorDrawable<S extends BaseProgressIndicatorSize> extends Drawable implements Animatable2Compat {
    private static final long SHOW_HIDE_DURATION = 500L;

    protected final Context context;
    protected final IndicatorSpec spec;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected S drawingDelegate;
    /**
     * A value of 1 means full thickness. Only the show/hide animator moves it between 0 and 1, and
     * it is reset to 1 after a completed hide or any non-animated change.
     */
    protected float growFraction = 1f;
    private int alpha = 255;
    private ValueAnimator showHideAnimator;
    /**
     * True from the start of an animated hide until the hide finishes or is cancelled; isVisible()
     * stays true during that time.
     */
    private boolean hiding;
    private final List<Animatable2Compat.AnimationCallback> callbacks = new ArrayList<>();

    protected IndicatorDrawable(Context context, IndicatorSpec spec, S drawingDelegate) {
        this.context = context;
        this.spec = spec;
        this.drawingDelegate = drawingDelegate;
    }

    public final S getDrawingDelegate() {
        return drawingDelegate;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return setVisible(visible, restart, true);
    }

    /**
     * Shows or hides, animated when animate is set, the spec has a behaviour for it and the
     * system animator duration scale is not 0.
     */
    public boolean setVisible(boolean visible, boolean restart, boolean animate) {
        // A scale of 0 means the user has turned animations off, so the change is applied without
        // animation. If the setting is absent, a scale of 1 is used.
        float scale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return setVisibleInternal(visible, restart, animate && scale > 0f);
    }

    boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        // Hiding a drawable that is already hidden and not mid-hide does nothing and returns
        // false. A hide already in progress still goes through, so it can be cut short or redone.
        if (!visible && !isVisible() && !hiding) {
            return false;
        }
        // Any running show or hide is cancelled first. Its end listener sees its canceled flag and
        // does nothing, so only the new request decides the final state.
        cancelShowHide();
        int behavior = visible ? spec.showAnimationBehavior : spec.hideAnimationBehavior;
        // A behaviour value of 0 in the spec is treated as no animation for that direction.
        if (!animate || behavior == 0) {
            growFraction = 1f;
            boolean changed = super.setVisible(visible, restart);
            if (!visible) {
                onHidden();
            }
            invalidateSelf();
            return changed;
        }
        if (visible) {
            // The drawable becomes visible first so the grow from 0 can be drawn. A show always
            // starts from thickness 0, even if a hide was half done.
            boolean changed = super.setVisible(true, restart);
            animateGrowTo(0f, 1f, false);
            return changed;
        }
        // A hide starts from the current thickness and returns true at once, although visibility
        // only changes when the animator ends.
        hiding = true;
        animateGrowTo(growFraction, 0f, true);
        return true;
    }

    private void animateGrowTo(float from, float to, final boolean hide) {
        showHideAnimator = ValueAnimator.ofFloat(from, to);
        showHideAnimator.setDuration(SHOW_HIDE_DURATION);
        showHideAnimator.addUpdateListener(animation -> {
            growFraction = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        showHideAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (!hide) {
                    // Callbacks are iterated over a copy so that one can unregister itself during
                    // the call.
                    for (Animatable2Compat.AnimationCallback callback : new ArrayList<>(callbacks)) {
                        callback.onAnimationStart(IndicatorDrawable.this);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Shows do nothing when they end, and a cancelled hide returns here without
                // hiding. So onAnimationEnd callbacks fire only after a hide that completes.
                if (!hide || canceled) {
                    return;
                }
                hiding = false;
                growFraction = 1f;
                // Calls Drawable.setVisible directly, bypassing this class's override, which would
                // otherwise start another animated hide.
                IndicatorDrawable.super.setVisible(false, false);
                onHidden();
                for (Animatable2Compat.AnimationCallback callback : new ArrayList<>(callbacks)) {
                    callback.onAnimationEnd(IndicatorDrawable.this);
                }
            }
        });
        showHideAnimator.start();
    }

    private void cancelShowHide() {
        if (showHideAnimator != null) {
            showHideAnimator.cancel();
            showHideAnimator = null;
        }
        hiding = false;
    }

    /** Called once the drawable is hidden (at once, or after its hide animation). */
    protected void onHidden() {
    }

    /** Hides at once, without animation or callbacks. */
    public boolean hideNow() {
        return setVisibleInternal(false, false, false);
    }

    public boolean isShowing() {
        // Hides also run on showHideAnimator, so the hiding flag is excluded to report only a
        // running show.
        return showHideAnimator != null && showHideAnimator.isRunning() && !hiding;
    }

    public boolean isHiding() {
        return hiding;
    }

    @Override
    public void start() {
        // restart is passed as true; the indeterminate subclass uses it to restart its motion even
        // when already visible.
        setVisibleInternal(true, true, false);
    }

    @Override
    public void stop() {
        setVisibleInternal(false, true, false);
    }

    @Override
    public boolean isRunning() {
        return isShowing() || isHiding();
    }

    @Override
    public void registerAnimationCallback(@NonNull Animatable2Compat.AnimationCallback callback) {
        // Duplicates are ignored, so each callback hears each event once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public boolean unregisterAnimationCallback(@NonNull Animatable2Compat.AnimationCallback callback) {
        return callbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        callbacks.clear();
    }

    /** Draws the track and the given segments through the shape, inside the bounds. */
    protected final void drawShape(Canvas canvas, float[] segments, int[] colors) {
        Rect bounds = getBounds();
        // Nothing is drawn for empty bounds, while invisible, or at alpha 0. During an animated
        // hide isVisible() is still true, so the shrinking shape keeps drawing.
        if (bounds.isEmpty() || !isVisible() || alpha == 0) {
            return;
        }
        // The shape translates, scales and clips the canvas; the save/restore pair keeps those
        // changes from leaking into later drawing.
        int save = canvas.save();
        drawingDelegate.adjustCanvas(canvas, bounds, growFraction);
        drawingDelegate.fillTrack(canvas, paint, withAlpha(spec.trackColor), growFraction);
        // segments holds start/end pairs, and color i draws from segments[2i] to segments[2i+1].
        // The loop stops when either array runs out: for example, 3 colors with 4 offsets draw 2
        // segments.
        for (int i = 0; i < colors.length && i * 2 + 1 < segments.length; i++) {
            drawingDelegate.fillIndicator(canvas, paint, segments[i * 2], segments[i * 2 + 1], colors[i], growFraction);
        }
        canvas.restoreToCount(save);
    }

    /** A color at this drawable's alpha. */
    protected final int withAlpha(int color) {
        // Scales the color's own alpha by the drawable's alpha. For example, a color with alpha
        // 128 at drawable alpha 128 becomes round(128*128/255) = 64.
        return ColorUtils.setAlphaComponent(color, Math.round(android.graphics.Color.alpha(color) * alpha / 255f));
    }

    @Override
    public int getIntrinsicWidth() {
        return drawingDelegate.getPreferredWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawingDelegate.getPreferredHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
