/*
 * Draws the image clipped to the largest circle centred in the view. An optional fill is drawn
 * behind it and an optional stroke ring on top. The constructor reads the layout attributes once
 * into defaults. The setters change the paints or the border state and invalidate, and reset
 * returns everything to those defaults. onDraw always draws in the same order: background, clipped
 * image, then border.
 */
package com.vivo.space.component.widget.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.space.component.R;

/**
 * Avatar image clipped to a circle, with an optional filled background and border ring
 * (civ_background_color, civ_border_color, civ_border_width).
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    /**
     * Layout values stay fixed after construction. Missing attributes default to transparent or 0,
     * which means no fill and no ring.
     */
    private final int defaultBorderColor;
    private final int defaultBackgroundColor;
    private final int defaultBorderWidth;
    private int borderWidth;
    /**
     * Kept apart from borderWidth, so hideBorder keeps the width for a later showBorder.
     */
    private boolean borderVisible;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        defaultBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.TRANSPARENT);
        defaultBackgroundColor = a.getColor(R.styleable.CircleImageView_civ_background_color, Color.TRANSPARENT);
        defaultBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        // The TypedArray is recycled only after all three values are read; it must not be used
        // after this call.
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Runs after the paint styles are set and applies the defaults. The ring starts visible
        // only when the layout gave a positive width.
        reset();
    }

    /** Back to the colours and border the layout gave. */
    public final void reset() {
        borderPaint.setColor(defaultBorderColor);
        backgroundPaint.setColor(defaultBackgroundColor);
        borderWidth = defaultBorderWidth;
        borderVisible = borderWidth > 0;
        invalidate();
    }

    public final void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    /** Shows the ring, at least one pixel wide. */
    public final void showBorder() {
        if (borderWidth <= 0) {
            // Gives one dp rounded to whole pixels, for example density 2.75 gives 3 px. The max
            // keeps it at 1 when density is below 0.5 and would round to 0.
            borderWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        }
        borderVisible = true;
        invalidate();
    }

    public final void hideBorder() {
        borderVisible = false;
        invalidate();
    }

    public final void setCircleBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public final void clearCircleBackgroundColor() {
        setCircleBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the smaller half-size, so a 200x120 view gives a centre of (100, 60) and a radius
        // of 60. A zero width or height skips drawing entirely.
        float radius = Math.min(cx, cy);
        if (radius <= 0) {
            return;
        }
        if (backgroundPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawCircle(cx, cy, radius, backgroundPaint);
        }
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is saved and restored around the image only, so the border drawn afterwards is
        // not cut by it.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderVisible && borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on its path, so the radius is pulled in by half the width.
            // With radius 60 and width 4 the circle is at 58 and the stroke spans 56 to 60,
            // staying inside the view.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
