/*
 * Draws a rounded view with a light band that sweeps across it. The constructor reads colours,
 * stops, timing, radius, slope and band width from XML attributes into fields. onMeasure builds a
 * full-size rectangle path and starts a ValueAnimator whose frames set a new LinearGradient on the
 * paint and invalidate. onDraw clips to a rounded rectangle and fills that path. Each measure
 * replaces the animator, and detaching cancels it.
 */
package com.vivo.space.branotro.ui.widget;

import com.vivo.space.branotro.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vivo.space.lib.widget.torviria.SpaceView;

public class LightingAnimationView extends SpaceView {
    private final Paint paint;
    private final Path path;
    private ValueAnimator animator = null;
    /**
     * -1 means unset, and the first draw then fixes it at half the height, which makes the ends
     * fully round; height 40 gives radius 20.
     */
    private int radius = -1;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * The middle two stops share one colour and the outer two another. These defaults are replaced
     * only when both XML lists are given with equal counts.
     */
    private int[] colors = {16777215, -1426128896, -1426128896, 16777215};
    private float[] positions = {0.0f, 0.4f, 0.5f, 1.0f};
    /**
     * Only mode 1 builds the path and the animator; with any other value onDraw fills an empty
     * path.
     */
    private int playMode = 1;
    private int duration = 1600;
    /**
     * -1 is ValueAnimator.INFINITE; the constructor maps every other negative value to it.
     */
    private int repeatCount = -1;
    private float slope = -1.0f;
    /**
     * -1 means unset; the first measure sets it to a third of the width, and later measures keep
     * that value.
     */
    private int lineWidth = -1;

    public LightingAnimationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.playMode == 1) {
            int repeat = this.repeatCount;
            long animDuration = this.duration;
            Path path = this.path;
            path.reset();
            path.moveTo(0.0f, 0.0f);
            float widthF = width;
            path.lineTo(widthF, 0.0f);
            float heightF = height;
            path.lineTo(widthF, heightF);
            path.lineTo(0.0f, heightF);
            path.close();
            float k = this.slope;
            if (this.lineWidth < 0) {
                this.lineWidth = width / 3;
            }
            float w = this.lineWidth;
            ValueAnimator valueAnimator = this.animator;
            // Cancelling first stops an animator from an earlier measure pass from still setting
            // the shader alongside the new one.
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            // With width 300 and no la_w, w is 100 and the offset is 200, so the animated value
            // runs from -200 to 500.
            float offset = 2.0f * w;
            this.animator = ValueAnimator.ofFloat(0.0f - offset, widthF + offset);
            this.animator.setRepeatCount(repeat);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.setDuration(animDuration);
            this.animator.addUpdateListener(updatedAnimator -> {
                float start = (Float) updatedAnimator.getAnimatedValue();
                // end lies w further along x; with k -1, w 100 and start 0, the gradient runs from
                // (0, 0) to (100, -100).
                float end = start + w;
                // gradient band moves along the line y = k * x
                LinearGradient gradient = new LinearGradient(start, k * start, end, k * end,
                        this.colors, this.positions, Shader.TileMode.CLAMP);
                this.paint.setShader(gradient);
                invalidate();
            });
            this.animator.start();
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.animator;
        // This stops frame updates and invalidations once the view leaves the window; the next
        // measure builds a new animator.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = this.clipPath;
        path.reset();
        if (this.radius < 0) {
            this.radius = getHeight() / 2;
        }
        RectF rectF = this.rect;
        rectF.set(0.0f, 0.0f, getWidth(), getHeight());
        int cornerRadius = this.radius;
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        // Before the first measure this path is empty, and until the first animator frame the
        // paint has no shader.
        canvas.drawPath(this.path, this.paint);
    }

    public LightingAnimationView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.path = new Path();
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.lightingAnimationView);
            String colorsAttr = obtainStyledAttributes.getString(R.styleable.lightingAnimationView_la_colors);
            String positionsAttr = obtainStyledAttributes.getString(R.styleable.lightingAnimationView_la_positions);
            // Both lists must be present and have the same count, or the defaults stay. Entries
            // are not trimmed, and Color.parseColor or Float.parseFloat throws on an item it
            // cannot parse.
            if (colorsAttr != null && positionsAttr != null) {
                String[] colorItems = colorsAttr.split(",");
                String[] positionItems = positionsAttr.split(",");
                int length = colorItems.length;
                if (length == positionItems.length) {
                    this.colors = new int[length];
                    this.positions = new float[length];
                    for (int index = 0; index < length; index++) {
                        this.colors[index] = Color.parseColor(colorItems[index]);
                        this.positions[index] = Float.parseFloat(positionItems[index]);
                    }
                }
            }
            this.playMode = obtainStyledAttributes.getInt(R.styleable.lightingAnimationView_la_play_mode, this.playMode);
            int defaultRepeat = this.repeatCount;
            int repeat = obtainStyledAttributes.getInt(R.styleable.lightingAnimationView_la_repeat, defaultRepeat);
            // For example, -5 becomes -1 (infinite), 0 plays once, and n plays n extra times.
            if (repeat < 0 && repeat != -1) {
                repeat = -1;
            }
            this.repeatCount = repeat;
            this.duration = obtainStyledAttributes.getInt(R.styleable.lightingAnimationView_la_duration, this.duration);
            this.radius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.lightingAnimationView_la_radius, this.radius);
            this.slope = obtainStyledAttributes.getFloat(R.styleable.lightingAnimationView_la_k, this.slope);
            this.lineWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.lightingAnimationView_la_w, this.lineWidth);
            obtainStyledAttributes.recycle();
        }
    }
}
