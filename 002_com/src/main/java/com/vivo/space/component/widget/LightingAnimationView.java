/*
 * Draws a band of color sweeping across the view, clipped to a rounded rectangle. onMeasure builds
 * a full-size rectangle path and, in play mode 1, starts a ValueAnimator whose value is the band's
 * left X. Each frame builds a new LinearGradient along a line of slope gradientSlope and sets it
 * on the paint, and onDraw fills the path with that paint. The animator is replaced on every
 * measure pass and cancelled when the view is detached. Colors, stops, timing, radius, slope and
 * band width can come from XML attributes.
 */
package com.vivo.space.component.widget;

import com.vivo.space.component.R;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.torviria.SpaceView;

public class LightingAnimationView extends SpaceView {
    private final Paint paint = new Paint();
    private final Path linePath = new Path();
    private ValueAnimator animator = null;

    private int cornerRadius = -1;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    /**
     * Default gradient: transparent white at both ends with a translucent red core between stops
     * 0.4 and 0.5; colors and positions must keep the same length for LinearGradient.
     */
    private int[] colors = {
            0x00FFFFFF, 0xAAFF0000, 0xAAFF0000, 0x00FFFFFF
    };
    private float[] positions = {
            0.0f, 0.4f, 0.5f, 1.0f
    };

    /**
     * Only mode 1 builds the path and the animator; with any other value the view draws an empty
     * path.
     */
    private int playMode = 1; // 1 光效从左边扫至右边
    private int duration = 1600;
    private int repeatCount = ValueAnimator.INFINITE;
    /**
     * Slope of the gradient line in view coordinates; with the default -1, y falls as x grows.
     */
    private float gradientSlope = -1;
    private int gradientWidth = -1;

    public LightingAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightingAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read only when attrs is given; otherwise every default stays.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.lightingAnimationView);
            String colors = typedArray.getString(R.styleable.lightingAnimationView_la_colors);
            String positions = typedArray.getString(R.styleable.lightingAnimationView_la_positions);
            // Both strings must be present and split into the same number of comma-separated
            // entries, else the defaults are kept; a malformed entry throws from Color.parseColor
            // or Float.parseFloat.
            if (colors != null && positions != null) {
                String[] colorArray = colors.split(",");
                String[] positionArray = positions.split(",");
                if (colorArray.length == positionArray.length) {
                    this.colors = new int[colorArray.length];
                    this.positions = new float[colorArray.length];
                    for (int index = 0, count = colorArray.length; index < count; ++index) {
                        this.colors[index] = Color.parseColor(colorArray[index]);
                        this.positions[index] = Float.parseFloat(positionArray[index]);
                    }
                }
            }

            playMode = typedArray.getInt(R.styleable.lightingAnimationView_la_play_mode, playMode);
            int newRepeatCount = typedArray.getInt(R.styleable.lightingAnimationView_la_repeat, repeatCount);
            // Only ValueAnimator.INFINITE or a non-negative count is accepted; other negatives
            // keep the previous value.
            if (newRepeatCount >= 0 || newRepeatCount == ValueAnimator.INFINITE) {
                repeatCount = newRepeatCount;
            }
            duration = typedArray.getInt(R.styleable.lightingAnimationView_la_duration, duration);
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.lightingAnimationView_la_radius, cornerRadius);
            gradientSlope = typedArray.getFloat(R.styleable.lightingAnimationView_la_k, gradientSlope);
            gradientWidth = typedArray.getDimensionPixelSize(R.styleable.lightingAnimationView_la_w, gradientWidth);

            typedArray.recycle();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        clipPath.reset();
        // A negative radius becomes half the height on the first draw, giving round ends; once set
        // it is not recomputed if the height later changes.
        if (cornerRadius < 0) {
            cornerRadius = getHeight() / 2;
        }
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping before drawing keeps the sweeping band inside the rounded shape.
        canvas.clipPath(clipPath);
        canvas.drawPath(linePath, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the specs rather than from the measured dimensions.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (playMode == 1) {
            long duration = this.duration;

            linePath.reset();
            linePath.moveTo(0f, 0f);
            linePath.lineTo(width, 0f);
            linePath.lineTo(width, height);
            linePath.lineTo(0f, height);
            linePath.close();

            int width2 = width;
            // A negative width (the default, unless the la_w attribute sets one) is replaced with
            // a third of the view width.
            if (gradientWidth < 0) {
                gradientWidth = width2 / 3;
            }
            float w1 = gradientWidth;
            // 恒定斜率K
            float k = gradientSlope;

            // The previous animator is cancelled first, since each measure pass would otherwise
            // leave another one running.
            if (animator != null) {
                animator.cancel();
            }
            // The sweep runs from two band widths left of the view to two past its right edge, so
            // the band enters and leaves from outside; a width of 300 gives a band 100 wide and
            // values from -200 to 500.
            float startPos = (0f - w1 * 2);
            float endPos = (width + w1 * 2);
            animator = ValueAnimator.ofFloat(startPos, endPos);
            animator.setRepeatCount(repeatCount);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                float positionX = (float) animation.getAnimatedValue();
                // The gradient starts at (x, kx) and ends one band width further along the same
                // slope; CLAMP holds the end colors outside that span.
                LinearGradient linearGradient = new LinearGradient(positionX, k * positionX, positionX + w1, k * (positionX + w1), colors, positions, Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
                invalidate();
            });
            animator.start();
        }
    }
}
