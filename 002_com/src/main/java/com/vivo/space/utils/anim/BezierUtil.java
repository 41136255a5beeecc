/*
 * Computes points on quadratic and cubic Bézier curves in Bernstein form, one coordinate at a
 * time, and returns a new PointF on each call.
 */
package com.vivo.space.utils.anim;

import android.graphics.PointF;

public class BezierUtil {
    public static PointF calculateBezierPointForQuadratic(float t, PointF p0, PointF p1, PointF p2) {
        PointF p = new PointF();
        float temp = 1.0f - t;
        p.x = ((temp * temp) * p0.x) + ((2.0f * t) * temp * p1.x) + ((t * t) * p2.x);
        p.y = ((temp * temp) * p0.y) + ((2.0f * t) * temp * p1.y) + ((t * t) * p2.y);
        return p;
    }

    /**
     * At t=0.5 the weights on p0 to p3 are 1/8, 3/8, 3/8 and 1/8; t=0 returns p0 and t=1 returns
     * p3.
     */
    public static PointF calculateBezierPointForCubic(float t, PointF p0, PointF p1, PointF p2, PointF p3) {
        PointF p = new PointF();
        float temp = 1.0f - t;
        p.x = p0.x * temp * temp * temp;
        p.x += (3.0f * p1.x) * t * temp * temp;
        p.x += (3.0f * p2.x) * t * t * temp;
        p.x += p3.x * t * t * t;
        p.y = p0.y * temp * temp * temp;
        p.y += (3.0f * p1.y) * t * temp * temp;
        p.y += (3.0f * p2.y) * t * t * temp;
        p.y += p3.y * t * t * t;
        return p;
    }
}
