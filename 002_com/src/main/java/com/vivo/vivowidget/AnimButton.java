package com.vivo.vivowidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.PathInterpolator;
import android.widget.Button;

/** A button that shrinks a little while pressed and springs back when released, unless its animation is off. */
public class AnimButton extends Button {
    /** How many press animations are running in all buttons. */
    public static int G;

    private static final float PRESSED_SCALE = 0.92f;
    private static final long DURATION_MS = 200L;

    /** Animated press fraction, stored by FractionListener. */
    float r;
    /** Animated size scale, stored by SizeListener. */
    float s;
    /** Animated background tint colour, stored by the tint listeners. */
    int t;

    private boolean animEnabled = true;
    private ValueAnimator animator;

    public AnimButton(Context context) {
        super(context);
    }

    public AnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAnimEnable(boolean enable) {
        animEnabled = enable;
        if (!enable) {
            reset();
        }
    }

    public void setAnimEnabled(boolean enable) {
        setAnimEnable(enable);
    }

    /** Turns the press animation on. */
    public void f() {
        f(true);
    }

    public void f(boolean enable) {
        setAnimEnable(enable);
    }

    /** Stops any press animation and shows the button at full size. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    private void animateTo(float scale) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(getScaleX(), scale);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                G++;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                G--;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setScaleX(value);
                setScaleY(value);
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animEnabled && isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    animateTo(PRESSED_SCALE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animateTo(1f);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
