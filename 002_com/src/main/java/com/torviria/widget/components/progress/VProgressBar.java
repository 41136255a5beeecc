/*
 * Shows an endless loading spinner. The view forces indeterminate mode and installs a
 * LoadingDrawable, whose ValueAnimator turns a quarter-circle arc once a second over a full-circle
 * track. Because the drawable is Animatable, ProgressBar can start and stop it like any animatable
 * indeterminate drawable. The view's setters only reach into the drawable's two Paints, and each
 * setter calls invalidateSelf so the next frame picks up the change.
 */
package com.torviria.widget.components.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * Indeterminate loading spinner: a rotating arc over a circular track, with settable size,
 * stroke width and colours.
 */
public class VProgressBar extends ProgressBar {
    private static final int DEFAULT_COLOR = 0xFF456FFF;
    private static final int DEFAULT_TRACK_COLOR = 0x1F000000;

    private final LoadingDrawable loadingDrawable;

    public VProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The default stroke is 3dp converted by hand, so at density 2.0 it is 6px.
        // setProgressStrokeWidth later takes raw pixels instead.
        loadingDrawable = new LoadingDrawable(3 * density);
        // Forces indeterminate mode so ProgressBar draws the indeterminate drawable installed next
        // rather than a progress level.
        setIndeterminate(true);
        setIndeterminateDrawable(loadingDrawable);
        // Only for views built in code: with no XML attributes, the view gets a 24dp minimum in
        // both directions (48px at density 2.0).
        if (attrs == null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            setMinimumWidth(size);
            setMinimumHeight(size);
        }
    }

    /**
     * The animated spinner drawable.
     */
    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    /**
     * Sets width and height of the spinner in pixels.
     */
    public void setProgressSize(int size) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Reuses the existing params so their other fields stay as they are; setLayoutParams then
        // asks for a new layout.
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            setLayoutParams(lp);
        } else {
            // There are no params yet, for example before the view is added to a parent, so plain
            // ViewGroup params of size by size are made.
            setLayoutParams(new ViewGroup.LayoutParams(size, size));
        }
    }

    /**
     * Takes pixels and applies one width to both the arc and the track.
     */
    public void setProgressStrokeWidth(int strokeWidth) {
        loadingDrawable.setStrokeWidth(strokeWidth);
    }

    /**
     * Sets the arc colour and the track colour.
     */
    public void T(int color, int trackColor) {
        loadingDrawable.setColors(color, trackColor);
    }

    static final class LoadingDrawable extends Drawable implements Animatable {
        private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
        /**
         * The current rotation in degrees, from 0 to 360. The animator writes it and draw reads
         * it.
         */
        private float angle;

        LoadingDrawable(float strokeWidth) {
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            trackPaint.setStyle(Paint.Style.STROKE);
            setStrokeWidth(strokeWidth);
            setColors(DEFAULT_COLOR, DEFAULT_TRACK_COLOR);
            // One full turn takes 1000 ms and repeats without end; the linear interpolator keeps
            // the speed constant.
            rotation.setDuration(1000);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.addUpdateListener(animation -> {
                angle = (float) animation.getAnimatedValue();
                invalidateSelf();
            });
        }

        void setStrokeWidth(float strokeWidth) {
            arcPaint.setStrokeWidth(strokeWidth);
            trackPaint.setStrokeWidth(strokeWidth);
            invalidateSelf();
        }

        void setColors(int color, int trackColor) {
            arcPaint.setColor(color);
            trackPaint.setColor(trackColor);
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // Worked example: bounds of 100 by 60 with a 6px stroke give side 60 and inset 3, so
            // the oval is 54 across around the centre. A stroke is centred on its path, so its
            // outer edge lands at radius 30, inside the bounds. Taking the shorter side keeps the
            // circle round when the bounds are not square.
            float inset = arcPaint.getStrokeWidth() / 2;
            oval.set(getBounds());
            float side = Math.min(oval.width(), oval.height());
            oval.set(oval.centerX() - side / 2 + inset, oval.centerY() - side / 2 + inset,
                    oval.centerX() + side / 2 - inset, oval.centerY() + side / 2 - inset);
            canvas.drawArc(oval, 0, 360, false, trackPaint);
            // The track is drawn first so the arc sits on top. Canvas angles run clockwise from
            // three o'clock, so subtracting 90 makes angle 0 start the 90-degree arc at twelve
            // o'clock.
            canvas.drawArc(oval, angle - 90, 90, false, arcPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Paint.setAlpha replaces each colour's own alpha, so the track's default low alpha is
            // overridden until setColors runs again.
            arcPaint.setAlpha(alpha);
            trackPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            arcPaint.setColorFilter(colorFilter);
            trackPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // The track colour has partial alpha and the arc leaves pixels uncovered, so the
            // drawable reports itself as translucent rather than opaque.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void start() {
            // Guards against repeated start calls, so a running spin is not restarted from angle
            // 0.
            if (!rotation.isStarted()) {
                rotation.start();
            }
        }

        @Override
        public void stop() {
            // Cancelling leaves angle at its last value, so a later draw shows the arc where it
            // stopped.
            rotation.cancel();
        }

        @Override
        public boolean isRunning() {
            return rotation.isRunning();
        }
    }
}
