/*
 * Sets a cubic Bezier PathInterpolator on an animator, built from control points (x1, y1) and (x2,
 * y2).
 */
package app.search;

import android.animation.ObjectAnimator;
import android.view.animation.PathInterpolator;

public final class InterpolatorUtils {
    public static void applyPathInterpolator(float x1, float y1, float x2, float y2, ObjectAnimator animator) {
        animator.setInterpolator(new PathInterpolator(x1, y1, x2, y2));
    }
}
