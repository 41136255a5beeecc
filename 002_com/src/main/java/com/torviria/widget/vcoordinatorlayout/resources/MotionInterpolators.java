/*
 * Shares interpolator instances as static constants and provides interpolate, which optionally
 * eases a fraction through a TimeInterpolator before mapping it between a start and an end edge.
 */
package com.torviria.widget.vcoordinatorlayout.resources;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class MotionInterpolators {
    public static final android.view.animation.LinearInterpolator LINEAR_INTERPOLATOR = new android.view.animation.LinearInterpolator();
    public static final android.view.animation.LinearInterpolator LINEAR_INTERPOLATOR_B = new android.view.animation.LinearInterpolator();
    public static final android.view.animation.LinearInterpolator LINEAR_INTERPOLATOR_C = new android.view.animation.LinearInterpolator();

    static {
        new PathInterpolator(0.33f, 0f, 0.67f, 1f);
    }

    /**
     * Maps the fraction, eased by the interpolator when one is given, onto the range from
     * startEdge to endEdge.
     */
    public static float interpolate(
            float startEdge, float endEdge, float fraction, @Nullable TimeInterpolator interpolator) {
        // With a null interpolator the fraction passes through unchanged, giving a linear mapping;
        // for example 0.5 stays 0.5 before being mapped.
        if (interpolator != null) {
            fraction = interpolator.getInterpolation(fraction);
        }
        return androidx.appcompat.graphics.drawable.a_2.a(endEdge, startEdge, fraction, startEdge);
    }

    /**
     * Accelerating curve that starts slow and ends at full speed, the companion of
     * LINEAR_OUT_SLOW_IN, which starts fast and decelerates.
     */
    public static final FastOutLinearInInterpolator FAST_OUT_LINEAR_IN = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN = new LinearOutSlowInInterpolator();

}
