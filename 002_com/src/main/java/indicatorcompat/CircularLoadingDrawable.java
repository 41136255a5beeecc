/*
 * Exposes a spinner as a Drawable. The constructor fixes the paint and a repeating linear animator
 * from 0 to 360, whose updates store the angle and invalidate the drawable. draw reads that angle
 * to place the arc in the largest centred square of the bounds. start, stop and isRunning act
 * directly on that animator.
 */
package indicatorcompat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.torviria.widget.components.R;

/**
 * The legacy-style loading spinner: a quarter arc in the progress color turning once a second
 * around the drawable's centre while started.
 */
public class CircularLoadingDrawable extends Drawable implements Animatable {
    private static final long TURN_DURATION = 1000L;
    private static final float SWEEP = 90f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int size;
    private final ValueAnimator rotation;
    private float angle;

    public CircularLoadingDrawable(Context context) {
        size = context.getResources().getDimensionPixelSize(R.dimen.torviria_vcomponents_vprogressbar_circle_size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(context.getResources().getColor(R.color.torviria_vprogressbar_horizontal_progress_fos14_0));
        // The stroke is a tenth of the size and at least one pixel; a 40 px size gives a 4 px
        // stroke.
        paint.setStrokeWidth(Math.max(1f, size / 10f));
        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setDuration(TURN_DURATION);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The stroke straddles the arc's path, so one stroke width is removed to keep both halves
        // inside the bounds; 40x48 bounds with a 4 px stroke give a 36 px circle.
        float diameter = Math.min(bounds.width(), bounds.height()) - paint.getStrokeWidth();
        // Bounds no larger than the stroke, or empty bounds, draw nothing.
        if (diameter <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        arcBounds.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
        // Canvas angles start at three o'clock, so subtracting 90 puts the arc's start at the top
        // when the angle is 0; from there it sweeps 90 degrees clockwise.
        canvas.drawArc(arcBounds, angle - 90f, SWEEP, false, paint);
    }

    @Override
    public void start() {
        // The isStarted guard keeps a repeated start call from restarting the turn at 0.
        if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    @Override
    public void stop() {
        // cancel leaves angle at its last value, so a later draw shows the arc where it stopped.
        rotation.cancel();
    }

    @Override
    public boolean isRunning() {
        return rotation.isRunning();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the anti-aliased arc is painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
