/*
 * Drives an indeterminate progress animation by stepping one fraction from 0 to 1, writing derived
 * values into the offsets and colors arrays, then invalidating the drawable. startAnimation
 * creates two ObjectAnimators on first use: a one-second linear loop that repeats forever, and a
 * finishing animator that carries the fraction on to 1. Both go through setAnimationFraction via
 * the ANIMATION_FRACTION property. startEndAnimation does nothing until startAnimation has created
 * the finishing animator.
 */
package com.torviria.widget.components.progressindicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.util.Property;

import androidx.core.graphics.ColorUtils;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import indicatorcore.IndicatorSpec;

import java.util.Arrays;

/**
 * 不确定状态滚动动画
 */
final class IndeterminateDrawableAnimator extends ChainCallback {
    private float animationFraction;
    private ObjectAnimator animator;
    final IndicatorSpec spec;
    int colorIndex = 0;
    boolean shouldUpdateColors;
    private ObjectAnimator endAnimator;
    Animatable2Compat.AnimationCallback animationCallback = null;

    /**
     * Lets ObjectAnimator read and write the fraction through these accessors instead of looking
     * them up by name.
     */
    private static final Property<IndeterminateDrawableAnimator, Float> ANIMATION_FRACTION = new Property<IndeterminateDrawableAnimator, Float>(
            Float.class, "animationFraction") {
        @Override
        public Float get(IndeterminateDrawableAnimator object) {
            return object.getAnimationFraction();
        }

        @Override
        public void set(IndeterminateDrawableAnimator object, Float value) {
            object.setAnimationFraction(value);
        }
    };

    @SuppressLint("RestrictedApi")
    public IndeterminateDrawableAnimator(IndicatorSpec spec) {
        this.spec = spec;
    }

    private float getAnimationFraction() {
        return animationFraction;
    }

    void setAnimationFraction(float fraction) {
        this.animationFraction = fraction;

        // Both offset slots get the same value, fraction plus 2, so a fraction of 0.25 gives 2.25
        // in each.
        for (int i = 0; i < 2; i++) {
            offsets[i] = fraction * 1f + 2f;
        }

        // Only update colors in a new repeat of the animation.
        if (shouldUpdateColors) {
            // Fill all color indices with the same color.
            int color = ColorUtils.setAlphaComponent(spec.indicatorColors[colorIndex], drawable.getAlpha());
            Arrays.fill(colors, color);

            // Cleared so the fill runs once each time the flag is set, not on every frame.
            shouldUpdateColors = false;
        }

        drawable.invalidateSelf();
    }

    @Override
    public void startAnimation() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0f, 1f);
            animator.setDuration(1000);
            // A null interpolator makes the animator run linearly.
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new IndeterminateRepeatListener(this));
        }

        if (endAnimator == null) {
            endAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 1f);
            endAnimator.setDuration(1000);
            endAnimator.setInterpolator(null);
            endAnimator.addListener(new IndeterminateEndListener(this));
        }
        // Initialise the drawing resources and variables.
        resetColor();
        animator.start();
    }

    @Override
    public void startEndAnimation() {
        // A finishing animator that is already running is left alone, so repeated calls do not
        // restart it.
        if (endAnimator != null && !endAnimator.isRunning()) {
            cancelAnimation();
            if (drawable.isVisible()) {
                // Plays only the part of the cycle that is left, at the loop's speed: at fraction
                // 0.3 it runs from 0.3 to 1 over 700 ms. When the drawable is hidden, the loop is
                // still cancelled but nothing finishes it.
                endAnimator.setFloatValues(animationFraction, 1f);
                endAnimator.setDuration((long) ((1f - animationFraction) * 1000f));
                endAnimator.start();
            }
        }
    }

    @Override
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void resetColor() {
        // Set the current color index to 0 and apply the first color to the first element.
        colorIndex = 0;
        int color = ColorUtils.setAlphaComponent(spec.indicatorColors[colorIndex], drawable.getAlpha());
        // Only the first slot is set here; the other slots keep their colors until the next fill
        // in setAnimationFraction. spec.indicatorColors must have at least one entry.
        colors[0] = color;
    }

    @Override
    public void setAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        this.animationCallback = callback;
    }

    @Override
    public void clearAnimationCallback() {
        this.animationCallback = null;
    }
}
