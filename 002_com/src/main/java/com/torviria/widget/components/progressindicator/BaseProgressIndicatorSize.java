package com.torviria.widget.components.progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import indicatorcore.IndicatorSpec;

/**
 * Measures and draws one shape of progress indicator from its spec: the size it asks for (-1 for
 * none, so the view's own measure stands), the track, and an indicator segment between two
 * fractions of the track.
 */
public abstract class BaseProgressIndicatorSize {
    protected final IndicatorSpec spec;

    protected BaseProgressIndicatorSize(IndicatorSpec spec) {
        this.spec = spec;
    }

    public abstract int getPreferredWidth();

    public abstract int getPreferredHeight();

    /**
     * Moves the canvas to the shape's origin in bounds; growFraction (0..1) scales the thickness
     * while the indicator shows or hides.
     */
    abstract void adjustCanvas(Canvas canvas, Rect bounds, float growFraction);

    abstract void fillTrack(Canvas canvas, Paint paint, int color, float growFraction);

    /** Fills from start to end, fractions of the track (past 1 wraps around a circle). */
    abstract void fillIndicator(Canvas canvas, Paint paint, float start, float end, int color, float growFraction);
}
