/*
 * Draws the segment offsets and colors that a ChainCallback animator delegate keeps in its offsets
 * and colors arrays; the drawable registers itself with that delegate. The delegate's animation is
 * restarted when the drawable becomes visible or is restarted, and it is cancelled once the base
 * class reports the drawable hidden.
 */
package com.torviria.widget.components.progressindicator;

import android.content.Context;
import android.graphics.Canvas;

import indicatorcore.IndicatorSpec;

/**
 * The indeterminate indicator: its animator delegate moves the segments and picks their colors
 * while the drawable is visible; hiding stops it.
 */
public final class IndeterminateDrawable<S extends BaseProgressIndicatorSize> extends IndicatorDrawable<S> {
    private final ChainCallback animatorDelegate;
    private final int[] drawColors;

    public IndeterminateDrawable(Context context, IndicatorSpec spec, S drawingDelegate, ChainCallback animatorDelegate) {
        super(context, spec, drawingDelegate);
        this.animatorDelegate = animatorDelegate;
        // draw copies the delegate's colors into this array index by index, so it must be at least
        // as long as that colors array.
        this.drawColors = new int[animatorDelegate.colors.length];
        animatorDelegate.registerDrawable(this);
    }

    public ChainCallback getAnimatorDelegate() {
        return animatorDelegate;
    }

    @Override
    boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        // Restarts only on a real visibility change or an explicit restart, so repeated
        // setVisible(true) calls don't reset the cycle.
        if (visible && (changed || restart)) {
            animatorDelegate.cancelAnimation();
            animatorDelegate.startAnimator();
        }
        return changed;
    }

    @Override
    protected void onHidden() {
        animatorDelegate.cancelAnimation();
    }

    @Override
    public void draw(Canvas canvas) {
        int[] colors = animatorDelegate.colors;
        for (int i = 0; i < colors.length; i++) {
            drawColors[i] = withAlpha(colors[i]);
        }
        drawShape(canvas, animatorDelegate.offsets, drawColors);
    }
}
