/*
 * Sizes and draws the circular indicator. adjustCanvas puts the origin at the centre of the bounds
 * with twelve o'clock as angle 0 and stores the ring's rectangle. fillTrack and fillIndicator then
 * stroke arcs into that stored rectangle, so adjustCanvas has to run first on each draw.
 */
package com.torviria.widget.components.progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import indicatorcore.IndicatorSpec;

/**
 * The circular shape: a ring of indicatorSize across (plus indicatorInset around it), stroked
 * trackThickness wide, starting at twelve o'clock and running clockwise (counterclockwise when
 * circularDirection is set). Round caps when the spec has a corner radius.
 */
public final class AbstractConnection extends BaseProgressIndicatorSize {
    private final RectF arcBounds = new RectF();

    public AbstractConnection(IndicatorSpec spec) {
        super(spec);
    }

    @Override
    public int getPreferredWidth() {
        // For example, indicatorSize 40 and inset 4 ask for 48 on each side.
        return spec.indicatorSize + spec.indicatorInset * 2;
    }

    @Override
    public int getPreferredHeight() {
        return getPreferredWidth();
    }

    @Override
    void adjustCanvas(Canvas canvas, Rect bounds, float growFraction) {
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        // Turns the frame so drawArc's angle 0 points up; the y flip below then makes positive
        // sweeps run counterclockwise.
        canvas.rotate(-90f);
        if (spec.circularDirection != 0) {
            canvas.scale(1f, -1f);
        }
        // Worked example: bounds of 60 by 48, inset 4, size 40 and thickness 4 give min(40, 48 -
        // 8) = 40, minus 4, halved, for a radius of 18. The centred stroke's outer edge then
        // reaches 20, half the size.
        float radius = (Math.min(spec.indicatorSize, Math.min(bounds.width(), bounds.height()) - spec.indicatorInset * 2)
                - spec.trackThickness) / 2f;
        arcBounds.set(-radius, -radius, radius, radius);
    }

    @Override
    void fillTrack(Canvas canvas, Paint paint, int color, float growFraction) {
        stroke(paint, color, growFraction);
        canvas.drawArc(arcBounds, 0f, 360f, false, paint);
    }

    @Override
    void fillIndicator(Canvas canvas, Paint paint, float start, float end, int color, float growFraction) {
        if (end <= start) {
            return;
        }
        stroke(paint, color, growFraction);
        // A start of 0.25 begins at 90 degrees, which is three o'clock in clockwise mode. Sweeps
        // longer than a full turn are clamped to 360.
        canvas.drawArc(arcBounds, start * 360f, Math.min(1f, end - start) * 360f, false, paint);
    }

    private void stroke(Paint paint, int color, float growFraction) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(spec.trackThickness * growFraction);
        paint.setStrokeCap(spec.trackCornerRadius > 0 ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(color);
    }
}
