/*
 * Drives one indeterminate segment with a looping 1.5-second ValueAnimator. On each frame it
 * passes the cycle fraction to updateSegment, which writes offsets, and then invalidates the
 * registered drawable so it redraws from offsets and colors. Each repeat either moves to the next
 * spec colour or, after an end request, cancels and reports completion to the callback.
 * registerDrawable has to come first for frames to reach the screen and for completion to be
 * reported.
 */
package com.torviria.widget.components.progressindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import indicatorcore.IndicatorSpec;

/**
 * Animator delegate of an IndeterminateDrawable: a repeating cycle moves the one segment
 * (offsets: start, end) and each new cycle takes the next indicator color (colors). Asked to end,
 * it finishes the current cycle and then tells the complete callback. The indicator calls it by
 * startAnimator, requestCancelAnimatorAfterCurrentCycle, invalidateSpecValues and
 * (un)registerAnimatorsCompleteCallback, which hand on to the overridable steps below.
 */
public abstract class ChainCallback {
    private static final long CYCLE_DURATION = 1500L;

    protected IndeterminateDrawable<?> drawable;
    /**
     * Shared with the drawing side: offsets[0] and offsets[1] are the segment's start and end as
     * fractions of the track, and colors[0] is the colour to draw it in.
     */
    protected final float[] offsets = new float[2];
    protected final int[] colors = new int[1];
    /**
     * This is null when the no-argument constructor is used; the colour then stays whatever
     * colors[0] already holds.
     */
    private final IndicatorSpec loopSpec;
    private ValueAnimator cycle;
    private boolean endRequested;
    private int colorIndex;
    private Animatable2Compat.AnimationCallback completeCallback;

    protected ChainCallback() {
        this(null);
    }

    protected ChainCallback(IndicatorSpec spec) {
        this.loopSpec = spec;
    }

    void registerDrawable(IndeterminateDrawable<?> drawable) {
        this.drawable = drawable;
    }

    public final void startAnimator() {
        startAnimation();
    }

    public final void requestCancelAnimatorAfterCurrentCycle() {
        startEndAnimation();
    }

    public final void invalidateSpecValues() {
        resetColor();
    }

    public final void registerAnimatorsCompleteCallback(Animatable2Compat.AnimationCallback callback) {
        setAnimationCallback(callback);
    }

    public final void unregisterAnimatorsCompleteCallback() {
        clearAnimationCallback();
    }

    /** Where the segment stands at this point (0..1) of the cycle. */
    protected void updateSegment(float fraction) {
        offsets[0] = 0f;
        // By default the segment grows from 0 to the cycle fraction, for example [0, 0.4] at 40%
        // of the cycle. Subclasses override this for other motions.
        offsets[1] = fraction;
    }

    protected long getCycleDuration() {
        return CYCLE_DURATION;
    }

    public void startAnimation() {
        // The animator is built once and reused, so repeated starts never add extra listeners.
        if (cycle == null) {
            cycle = ValueAnimator.ofFloat(0f, 1f);
            cycle.setDuration(getCycleDuration());
            cycle.setRepeatCount(ValueAnimator.INFINITE);
            cycle.setInterpolator(new LinearInterpolator());
            cycle.addUpdateListener(animation -> {
                updateSegment((float) animation.getAnimatedValue());
                if (drawable != null) {
                    drawable.invalidateSelf();
                }
            });
            cycle.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Ending waits for a cycle boundary, so the segment is not cut off partway
                    // through a cycle.
                    if (endRequested) {
                        cancelAnimation();
                        notifyComplete();
                        return;
                    }
                    nextColor();
                }
            });
        }
        // Each start clears any pending end request and begins again from the first spec colour.
        endRequested = false;
        resetColor();
        cycle.start();
    }

    public void startEndAnimation() {
        // When the animator is not running, no cycle boundary will come, so completion is reported
        // at once instead of waiting.
        if (cycle != null && cycle.isRunning()) {
            endRequested = true;
        } else {
            notifyComplete();
        }
    }

    public void cancelAnimation() {
        endRequested = false;
        if (cycle != null) {
            cycle.cancel();
        }
    }

    public void resetColor() {
        colorIndex = 0;
        colors[0] = specColor(0);
    }

    public void setAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        completeCallback = callback;
    }

    public void clearAnimationCallback() {
        completeCallback = null;
    }

    private void nextColor() {
        if (loopSpec != null && loopSpec.indicatorColors.length > 0) {
            // The index wraps round the list: with three colours, index 2 moves to 0.
            colorIndex = (colorIndex + 1) % loopSpec.indicatorColors.length;
        }
        colors[0] = specColor(colorIndex);
    }

    private int specColor(int index) {
        // Without spec colours, the current colour is kept.
        if (loopSpec == null || loopSpec.indicatorColors.length == 0) {
            return colors[0];
        }
        return loopSpec.indicatorColors[index % loopSpec.indicatorColors.length];
    }

    private void notifyComplete() {
        // Completion needs both a callback and a drawable, because the drawable is passed as the
        // animatable that ended.
        if (completeCallback != null && drawable != null) {
            completeCallback.onAnimationEnd(drawable);
        }
    }
}
