/*
 * Converts between fling velocity and fling distance on one log-based deceleration curve. The
 * static coefficient stays 0 until the constructor runs, so an instance must be constructed before
 * either static helper is called.
 */
package app.scroll;

import android.content.Context;
import android.view.ViewConfiguration;

public final class FlingPhysics {
    private static final float DECELERATION_RATE = (float)(Math.log(0.78) / Math.log(0.9));
    private static float sPhysicalCoeff;
    private static float sFriction = ViewConfiguration.getScrollFriction();

    public FlingPhysics(Context context) {
        // Density-scaled deceleration coefficient shared by the static helpers.
        sPhysicalCoeff = context.getResources().getDisplayMetrics().density * 160.0F * 386.0878F * 0.84F;
    }

    public static double getSplineFlingDistance(int velocity) {
        float speed = Math.abs(velocity);
        double l = Math.log(0.35F * speed / (sPhysicalCoeff * sFriction));
        double decelMinusOne = DECELERATION_RATE - 1.0;
        return (double)(sFriction * sPhysicalCoeff) * Math.exp(DECELERATION_RATE / decelMinusOne * l);
    }

    /**
     * Inverse of getSplineFlingDistance: it solves the same curve for velocity, dividing by the
     * float 0.35 widened to double, then truncates to int and takes the absolute value.
     */
    public static int getSplineFlingVelocity(double scrollDistance) {
        double l = Math.log(scrollDistance / (sPhysicalCoeff * sFriction));
        double decelMinusOne = DECELERATION_RATE - 1.0;
        return Math.abs((int)(Math.exp(l * decelMinusOne / DECELERATION_RATE) * sFriction * sPhysicalCoeff / 0.3499999940395355));
    }
}
