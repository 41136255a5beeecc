/*
 * Draws a determinate ring by passing the canvas, bounds, filled fraction (level over 10000) and
 * alpha to an AbstractConnection. Changes to the level, alpha or color filter each trigger a
 * redraw, and the intrinsic size comes from the delegate's preferred size.
 */
package com.torviria.widget.smartrefresh.circularprogress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import progressindicator.AbstractConnection;
import progressindicator.Config;

/**
 * The determinate ring VCircularProgress shows: the drawable's level (0..10000, set from the
 * progress) is the filled fraction, drawn by the AbstractConnection of the Config it is built with.
 */
public class CircularProgressDrawable extends Drawable {
    /**
     * Drawable levels run from 0 to 10000, so a level of 2500 draws a fraction of 0.25.
     */
    private static final float MAX_LEVEL = 10000f;

    private final AbstractConnection drawingDelegate;
    private int alpha = 255;

    public CircularProgressDrawable(Config config, AbstractConnection drawingDelegate) {
        this.drawingDelegate = drawingDelegate;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn while the drawable is hidden or has empty bounds, so the delegate is
        // never given a zero-sized area.
        if (getBounds().isEmpty() || !isVisible()) {
            return;
        }
        drawingDelegate.draw(canvas, getBounds(), getLevel() / MAX_LEVEL, alpha);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true tells Drawable that the new level changed how it looks.
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawingDelegate.getPreferredSize();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawingDelegate.getPreferredSize();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawingDelegate.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // It is always reported as translucent, whatever the alpha, so views behind it are still
        // drawn.
        return PixelFormat.TRANSLUCENT;
    }
}
