/*
 * Slides a panel (parent) up from the bottom of the screen while the scrim behind it darkens, and
 * slides it back down while the scrim fades. floatingUp's first overload moves the panel in;
 * sinkingDown moves it out and hides the views when it ends. After 100 ms, sinkingDown also calls
 * the second floatingUp overload, which raises an operation bar and, 600 ms later, resets a web
 * view's bottom margin. Both panel animations last 350 ms, start at once and return their
 * animator. createBezierCubicAnimator builds an unstarted animator driven by BezierCubicEvaluator.
 */
package com.vivo.space.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.vivo.space.utils.ScreenUtils;

public class AnimatorUtils {
    private static final int ANIMATION_DELAY_TIME = 600;
    private static final int ANIMATION_DURATION_TIME_LONG = 350;
    private static final int ANIMATION_DURATION_TIME_SHORT = 100;
    private static final int MAX_ALPHA_COLOR = 170;

    /**
     * parent, titleBar and heighView must be non-null; view and operationLayout may be null. The
     * operation bar is hidden first so it does not show under the rising panel.
     */
    public static Animator floatingUp(Context context, View parent, View titleBar, View heighView, View view, View operationLayout) {
        if (operationLayout != null) {
            operationLayout.setVisibility(View.GONE);
        }
        heighView.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        parent.setVisibility(View.VISIBLE);
        final int height = ScreenUtils.getInstance().getScreenHeight();

        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(parent, "translationY", new float[]{(float) height, 0.0f});
        translateYAnimator.setDuration(350);
        translateYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        final View cover = heighView;
        final View titleCover = view;
        translateYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Maps the remaining offset to scrim alpha: at the start the offset equals height,
                // giving alpha 0. At the end it is 0, giving alpha 170, and halfway colorValue is
                // 85 and alpha is 85.
                int colorValue = (int) (((Float) animation.getAnimatedValue()).floatValue() / ((float) height) * 170.0f);
                cover.setBackgroundColor(Color.argb(170 - colorValue, 0, 0, 0));
                if (titleCover != null) {
                    titleCover.setVisibility(View.VISIBLE);
                    titleCover.setBackgroundColor(Color.argb(170 - colorValue, 0, 0, 0));
                }
            }
        });
        translateYAnimator.start();
        return translateYAnimator;
    }

    /**
     * Slides operationLayout up by its own measured height, so it must already be laid out. A
     * webViewBottomMargin of -1 skips the margin change.
     */
    public static void floatingUp(final View operationLayout, final View webView, final int webViewBottomMargin) {
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(operationLayout, "translationY", new float[]{(float) operationLayout.getHeight(), 0.0f});
        translateYAnimator.setDuration(350);
        translateYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                operationLayout.setVisibility(View.VISIBLE);
            }
        });
        translateYAnimator.start();
        if (webView != null && webViewBottomMargin != -1) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // -1 is MATCH_PARENT; these fresh params drop any other rules or margins the
                    // web view had.
                    RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(-1, -1);
                    webViewParams.bottomMargin = webViewBottomMargin;
                    webView.setLayoutParams(webViewParams);
                }
            }, 600);
        }
    }

    /**
     * parent must be non-null; every other view may be null.
     */
    public static Animator sinkingDown(Context context, final View parent, final View titleBar, final View heighView, final View titleCover, final View operationLayout, final View webView, final int webViewBottomMargin) {
        final int height = ScreenUtils.getInstance().getScreenHeight();
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(parent, "translationY", new float[]{0.0f, (float) height});
        translateYAnimator.setDuration(350);
        translateYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At offset 0, colorValue is (int)(170/height), which is 0 on any screen taller
                // than 170 px, so alpha starts at 170. At height 2000 the end value truncates
                // (2001/2000*170) to 170, so alpha reaches 0.
                int colorValue = (int) (((1.0f + ((Float) animation.getAnimatedValue()).floatValue()) / ((float) height)) * 170.0f);
                if (heighView != null) {
                    heighView.setBackgroundColor(Color.argb(170 - colorValue, 0, 0, 0));
                }
                if (titleCover != null) {
                    titleCover.setBackgroundColor(Color.argb(170 - colorValue, 0, 0, 0));
                }
            }
        });
        translateYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (heighView != null) {
                    heighView.setVisibility(View.GONE);
                }
                if (titleCover != null) {
                    titleCover.setVisibility(View.GONE);
                }
                if (titleBar != null) {
                    titleBar.setVisibility(View.GONE);
                }
                parent.setVisibility(View.GONE);
            }
        });
        // The 100 ms delay makes the bar rise while the panel is still sinking; the web view
        // margin then changes about 700 ms after this call.
        if (operationLayout != null) {
            operationLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorUtils.floatingUp(operationLayout, webView, webViewBottomMargin);
                }
            }, 100);
        }
        translateYAnimator.start();
        return translateYAnimator;
    }

    /**
     * The animator produces PointF values from (0,0) to (1,1) along the curve. Because the
     * interpolator is linear, the easing comes entirely from the control points.
     */
    public static ValueAnimator createBezierCubicAnimator(float controlX1, float controlY1, float controlX2, float controlY2, int durationTime) {
        PointF originPointF = new PointF(0.0f, 0.0f);
        PointF endPointF = new PointF(1.0f, 1.0f);
        PointF controlPointF1 = new PointF(controlX1, controlY1);
        PointF controlPointF2 = new PointF(controlX2, controlY2);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierCubicEvaluator(controlPointF1, controlPointF2), new Object[]{originPointF, endPointF});
        animator.setDuration((long) durationTime);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
