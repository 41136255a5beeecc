/*
 * Produces the points of a curved path for the like icon animation, blending the start and end
 * points through one control point on each frame.
 */
package com.vivo.space.live.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public final class PointBezierEvaluator implements TypeEvaluator {
    public final PointImageView imageView;

    public PointBezierEvaluator(PointImageView pointImageView) {
        this.imageView = pointImageView;
    }

    // 二阶贝塞尔曲线，控制点取终点的 x 与起点的 y
    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        int type = LiveLikeDoubleTapAnim.DEFAULT_TYPE;
        PointF pointF = obj instanceof PointF ? (PointF) obj : null;
        PointImageView pointImageView = this.imageView;
        // If either endpoint is not a PointF, the icon's current point is returned instead.
        if (pointF == null) {
            return pointImageView.getPoint();
        }
        PointF pointF2 = obj2 instanceof PointF ? (PointF) obj2 : null;
        if (pointF2 == null) {
            return pointImageView.getPoint();
        }
        PointF pointF3 = new PointF(((PointF) obj2).x, ((PointF) obj).y);
        // A new PointF is created for each frame rather than changing an input point.
        PointF pointF4 = new PointF();
        // The three weights are (1-t)², 2t(1-t) and t². Example: start (0,100), end (100,0) and t
        // 0.5 give control (100,100) and the point (75,75).
        float f2 = 1.0f - f;
        float f3 = f2 * f2;
        float f4 = 2.0f * f * f2;
        float f5 = f * f;
        pointF4.x = (pointF2.x * f5) + ((pointF3.x * f4) + (pointF.x * f3));
        pointF4.y = (f5 * pointF2.y) + ((f4 * pointF3.y) + (f3 * pointF.y));
        return pointF4;
    }
}
