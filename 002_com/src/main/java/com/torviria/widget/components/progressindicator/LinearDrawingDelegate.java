/*
 * Shape for the linear indicator. adjustCanvas moves the origin to the centre of the bounds,
 * mirrors the canvas horizontally when the spec is reversed and clips to the full-thickness bar.
 * The track and each segment are then painted as rounded rectangles along that bar. Positions are
 * fractions 0..1 of the bounds width, and growFraction thins the bar about its centre line.
 */
package com.torviria.widget.components.progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import indicatorcore.IndicatorSpec;

/**
 * A horizontal bar across the bounds, trackThickness high and centred vertically, with rounded
 * ends of trackCornerRadius; filled from the end when the spec is reversed.
 */
public final class LinearDrawingDelegate extends BaseProgressIndicatorSize {
    private final RectF rect = new RectF();
    /**
     * Set by adjustCanvas from the bounds width. The fill methods read it, so adjustCanvas must
     * run first in each draw, as drawShape does.
     */
    private float trackLength;

    public LinearDrawingDelegate(IndicatorSpec spec) {
        super(spec);
    }

    @Override
    public int getPreferredWidth() {
        // -1 reports no intrinsic width, so the bar takes whatever width it is given.
        return -1;
    }

    @Override
    public int getPreferredHeight() {
        return spec.trackThickness;
    }

    @Override
    void adjustCanvas(Canvas canvas, Rect bounds, float growFraction) {
        trackLength = bounds.width();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        if (spec.isLinearReversed) {
            canvas.scale(-1f, 1f);
        }
        canvas.clipRect(-trackLength / 2f, -spec.trackThickness / 2f, trackLength / 2f, spec.trackThickness / 2f);
    }

    @Override
    void fillTrack(Canvas canvas, Paint paint, int color, float growFraction) {
        fill(canvas, paint, 0f, 1f, color, growFraction);
    }

    @Override
    void fillIndicator(Canvas canvas, Paint paint, float start, float end, int color, float growFraction) {
        // Segment ends outside 0..1 are clamped; for example, an end of 1.2 stops at the end of
        // the track.
        fill(canvas, paint, Math.max(0f, start), Math.min(1f, end), color, growFraction);
    }

    private void fill(Canvas canvas, Paint paint, float start, float end, int color, float growFraction) {
        // Empty or inverted ranges draw nothing.
        if (end <= start) {
            return;
        }
        float half = spec.trackThickness * growFraction / 2f;
        float left = -trackLength / 2f;
        rect.set(left + start * trackLength, -half, left + end * trackLength, half);
        // The radius is capped at half the current thickness so the ends stay round while the bar
        // shrinks. For example, thickness 4 at grow 0.5 with corner radius 8 gives half = 1 and
        // radius 1.
        float radius = Math.min(spec.trackCornerRadius * growFraction, half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
