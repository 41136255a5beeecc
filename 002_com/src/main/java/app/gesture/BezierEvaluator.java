/*
 * Evaluates a cubic Bézier curve from the animation's start point to its end point through two
 * fixed control points, so a ValueAnimator that uses it moves a PointF along that curve.
 */
package app.gesture;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public final class BezierEvaluator implements TypeEvaluator {
    private PointF controlPoint2;
    private PointF controlPoint1;

    public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public final Object evaluate(float t, Object startValue, Object endValue) {
        PointF oldPoint = (PointF) startValue;
        PointF newPoint = (PointF) endValue;
        PointF point = new PointF();

        float oneMinusTSquared = (1 - t) * (1 - t);
        float oneMinusTCubed = oneMinusTSquared * (1 - t);
        float tSquared = t * t;
        float tCubed = tSquared * t;

        float x = oldPoint.x * oneMinusTCubed +
                controlPoint1.x * 3 * t * oneMinusTSquared +
                controlPoint2.x * 3 * tSquared * (1 - t) +
                newPoint.x * tCubed;

        float y = oldPoint.y * oneMinusTCubed +
                controlPoint1.y * 3 * t * oneMinusTSquared +
                controlPoint2.y * 3 * tSquared * (1 - t) +
                newPoint.y * tCubed;

        point.x = x;
        point.y = y;
        return point;
    }
}
