/*
 * Draws three equal dots side by side, and a repeating ValueAnimator decides which one is drawn
 * opaque. The attach, detach and visibility callbacks start or stop that animator, and start skips
 * when one is already running, so repeated callbacks never stack animators. Each update stores
 * progress and invalidates, and onDraw picks the highlighted dot from it.
 */
package com.vivo.space.lib.widget.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The loading view's row of three dots. While the view is shown, the highlight moves from dot to
 * dot, one cycle every 900 ms; the animation stops when the view is hidden or detached.
 */
public class LoadingPointView extends View {
    private static final int POINT_COUNT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public LoadingPointView(Context context) {
        this(context, null);
    }

    public LoadingPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF808080);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Three 6dp dots with two 6dp gaps make 30dp by 6dp plus padding, for example 90 by 18 px
        // at density 3. resolveSize lets an exact or at-most size from the parent win.
        int width = (int) (density * (POINT_COUNT * 6 + (POINT_COUNT - 1) * 6)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (density * 6) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius has to fit both half the height and a twelfth of the width. At 90 by 18 px
        // that is min(9, 7.5) = 7.5, which leaves gaps of (90 - 45) / 2 = 22.5 and centres at 7.5,
        // 37.5 and 67.5.
        float radius = Math.min(contentHeight / 2f, contentWidth / (POINT_COUNT * 4f));
        float gap = (contentWidth - POINT_COUNT * 2 * radius) / (POINT_COUNT - 1);
        float cy = getPaddingTop() + contentHeight / 2f;
        // progress below 1/3 lights dot 0, below 2/3 dot 1, and otherwise dot 2; the modulo maps
        // progress 1.0 back to dot 0.
        int highlighted = (int) (progress * POINT_COUNT) % POINT_COUNT;
        for (int i = 0; i < POINT_COUNT; i++) {
            // 77 of 255 draws the other dots at about 30 percent; setAlpha replaces only the alpha
            // of the grey colour.
            paint.setAlpha(i == highlighted ? 255 : 77);
            float cx = getPaddingLeft() + radius + i * (2 * radius + gap);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also looks at the ancestors, so hiding a parent stops the dots too.
        if (isShown()) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
