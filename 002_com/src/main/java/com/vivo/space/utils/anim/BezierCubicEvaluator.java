/*
 * Adapts BezierUtil's cubic formula to TypeEvaluator and fixes the two control points at
 * construction, so the animator supplies only the fraction and the endpoints.
 */
package com.vivo.space.utils.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierCubicEvaluator implements TypeEvaluator {
    private PointF mControlPoint1;
    private PointF mControlPoint2;

    /**
     * Casts both endpoints to PointF; any other value type throws ClassCastException.
     */
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        return evaluate(t, (PointF) startValue, (PointF) endValue);
    }

    public BezierCubicEvaluator(PointF controlPoint1, PointF controlPoint2) {
        this.mControlPoint1 = controlPoint1;
        this.mControlPoint2 = controlPoint2;
    }

    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        return BezierUtil.calculateBezierPointForCubic(t, startValue, this.mControlPoint1, this.mControlPoint2, endValue);
    }
}
