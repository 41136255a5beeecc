/*
 * Draws a progress fill whose length follows the drawable level. onLevelChange eases
 * indicatorFraction from its current value to level/10000, and each frame redraws through the base
 * class's drawShape with one segment running from 0 to that fraction. jumpToCurrentState drops any
 * running ease and snaps the fraction straight to the level.
 */
package com.torviria.widget.components.progressindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;

import indicatorcore.IndicatorSpec;

/**
 * The determinate indicator: its level (0..10000, set from the progress) is the filled fraction,
 * drawn in the first indicator color over the track. A level change animates the fill over 300
 * ms; jumpToCurrentState ends it at once.
 */
public final class DeterminateDrawable<S extends BaseProgressIndicatorSize> extends IndicatorDrawable<S> {
    /**
     * Drawable levels run 0..10000, so a level of 2500 gives a fill fraction of 0.25.
     */
    private static final float MAX_LEVEL = 10000f;
    private static final long LEVEL_DURATION = 300L;

    private final float[] segment = new float[2];
    private final int[] color = new int[1];
    private float indicatorFraction;
    private ValueAnimator levelAnimator;

    public DeterminateDrawable(Context context, IndicatorSpec spec, S drawingDelegate) {
        super(context, spec, drawingDelegate);
    }

    @Override
    protected boolean onLevelChange(int level) {
        float target = level / MAX_LEVEL;
        // Cancelling first keeps two animators from writing indicatorFraction at once. The new
        // animator starts from wherever the fill is now, so a change during an animation carries
        // on smoothly instead of jumping.
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        levelAnimator = ValueAnimator.ofFloat(indicatorFraction, target);
        levelAnimator.setDuration(LEVEL_DURATION);
        levelAnimator.addUpdateListener(animation -> {
            indicatorFraction = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        levelAnimator.start();
        // Returning true tells the framework that the level change altered the drawable's
        // appearance.
        return true;
    }

    @Override
    public void jumpToCurrentState() {
        if (levelAnimator != null) {
            levelAnimator.cancel();
            levelAnimator = null;
        }
        indicatorFraction = getLevel() / MAX_LEVEL;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        segment[0] = 0f;
        segment[1] = indicatorFraction;
        // With an empty color list the fill is drawn in color 0, which is fully transparent, and
        // no exception is thrown.
        color[0] = withAlpha(spec.indicatorColors.length > 0 ? spec.indicatorColors[0] : 0);
        drawShape(canvas, segment, color);
    }
}
