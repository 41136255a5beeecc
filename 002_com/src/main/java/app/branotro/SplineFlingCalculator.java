/*
 * Converts between a fling's starting velocity and the distance it travels before it stops, using
 * a fixed deceleration curve scaled by screen density and the system scroll friction. The two
 * public methods are inverses of each other.
 */
package app.branotro;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * 模拟惯性滑动算法
 */
public final class SplineFlingCalculator {
    /**
     * 减速率
     */
    private final static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    /**
     * Pixels per inch (density times 160), times gravity in inches per second squared, times a
     * fixed 0.84 factor.
     */
    private final float physicalCoeff;
    private float friction;

    public SplineFlingCalculator(Context context) {
        friction = ViewConfiguration.getScrollFriction();
        physicalCoeff = context.getResources().getDisplayMetrics().density
                * 160.0f * 386.0878f * 0.84f;
    }

    public double getSplineFlingDistance(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelerationRate - 1.0f;
        // Equals friction times coeff times (0.35 times the absolute velocity, divided by friction
        // times coeff), raised to the power decelerationRate / (decelerationRate − 1). A velocity
        // of 0 gives a distance of 0.
        return friction * physicalCoeff * Math.exp(decelerationRate / decelMinusOne * l);
    }

    private double getSplineDeceleration(int velocity) {
        // The velocity's sign is dropped, so flings in either direction give the same distance.
        return Math.log(0.35f * Math.abs(velocity) / (friction * physicalCoeff));
    }

    public int getSplineFlingVelocity(double distance) {
        // Undoes getSplineFlingDistance step by step. A distance of 0 gives a velocity of 0, and a
        // negative distance gives NaN, which the int cast turns into 0.
        final double l = Math.log(distance / (friction * physicalCoeff)) * (decelerationRate - 1.0f) / decelerationRate;
        return Math.abs((int) (Math.exp(l) * friction * physicalCoeff / 0.35f));
    }
}
