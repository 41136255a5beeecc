package com.torviria.core.utils;

import android.animation.TimeInterpolator;

/** Interpolation between values. */
public final class VAnimationUtils {
    private VAnimationUtils() {
    }

    public static float lerp(float start, float end, float fraction, TimeInterpolator interpolator) {
        float f = interpolator == null ? fraction : interpolator.getInterpolation(fraction);
        return start + (end - start) * f;
    }

    /**
     * Maps fraction from [fromFraction, toFraction] onto [start, end]; with clamp the result stays
     * within start and end.
     */
    public static float lerp(float start, float end, float fromFraction, float toFraction, float fraction, boolean clamp) {
        if (toFraction == fromFraction) {
            return end;
        }
        float t = (fraction - fromFraction) / (toFraction - fromFraction);
        if (clamp) {
            t = Math.max(0f, Math.min(1f, t));
        }
        return start + (end - start) * t;
    }
}
